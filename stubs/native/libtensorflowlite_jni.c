/*
 * Stand-in for the scoring-engine JNI functions that com.ht.algo.SEInterface and RhythmScore bind from
 * "tensorflowlite_jni" (the real TensorFlow Lite library has no such functions). It recognises notes from
 * MIDI input only: the notes played are kept per engine; processMidi reports them as
 * {"result":[{"index":N,"rightPitch":[...],"wrongPitch":[]}]} and checkNotes returns the ids of the expected
 * pitches that were played. Audio and model-data input recognise nothing (no model runs here).
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define MAX_NOTES 128

typedef struct {
    int type;
    int fill;
    int played[MAX_NOTES];
    int played_count;
    int idx;
    int model_loaded;
    char *json;
} engine_t;

static int instances = 0;

static engine_t *E(jlong h) { return (engine_t *)(intptr_t)h; }

static jobject new_list(JNIEnv *env) {
    jclass cls = (*env)->FindClass(env, "java/util/ArrayList");
    jmethodID ctor = (*env)->GetMethodID(env, cls, "<init>", "()V");
    return (*env)->NewObject(env, cls, ctor);
}

JNIEXPORT jlong JNICALL Java_com_ht_algo_SEInterface_nativeCreate(JNIEnv *env, jclass c, jboolean fill, jint type, jobject opt) {
    engine_t *e = calloc(1, sizeof(engine_t));
    e->type = type;
    e->fill = fill;
    instances++;
    return (jlong)(intptr_t)e;
}

JNIEXPORT void JNICALL Java_com_ht_algo_SEInterface_nativeRelease(JNIEnv *env, jclass c, jlong h) {
    engine_t *e = E(h);
    if (!e) return;
    free(e->json);
    free(e);
    instances--;
}

JNIEXPORT jstring JNICALL Java_com_ht_algo_SEInterface_nativeVersion(JNIEnv *env, jclass c, jlong h) {
    return (*env)->NewStringUTF(env, "stand-in 1.0");
}

JNIEXPORT jobject JNICALL Java_com_ht_algo_SEInterface_nativeProcessAudio(JNIEnv *env, jclass c, jlong h, jfloatArray audio, jint start) {
    return new_list(env);
}

JNIEXPORT jobject JNICALL Java_com_ht_algo_SEInterface_nativeProcessModelData(JNIEnv *env, jclass c, jlong h, jobjectArray probs, jint start) {
    return new_list(env);
}

JNIEXPORT jstring JNICALL Java_com_ht_algo_SEInterface_nativeProcessMidi(JNIEnv *env, jclass c, jlong h, jintArray midi, jintArray vols) {
    engine_t *e = E(h);
    if (!e || !midi) return (*env)->NewStringUTF(env, "");
    jsize n = (*env)->GetArrayLength(env, midi);
    jint *m = (*env)->GetIntArrayElements(env, midi, NULL);
    int added = 0;
    for (jsize i = 0; i < n; i++) {   /* the app passes note-ons only, with their times as the second array */
        if (e->played_count < MAX_NOTES) { e->played[e->played_count++] = m[i]; added++; }
    }
    (*env)->ReleaseIntArrayElements(env, midi, m, JNI_ABORT);
    if (!added) return (*env)->NewStringUTF(env, "");
    char buf[MAX_NOTES * 8 + 96];
    int len = snprintf(buf, sizeof buf, "{\"result\":[{\"index\":%d,\"rightPitch\":[", e->idx);
    for (int i = 0; i < e->played_count; i++) len += snprintf(buf + len, sizeof buf - len, i ? ",%d" : "%d", e->played[i]);
    snprintf(buf + len, sizeof buf - len, "],\"wrongPitch\":[]}]}");
    return (*env)->NewStringUTF(env, buf);
}

JNIEXPORT jint JNICALL Java_com_ht_algo_SEInterface_nativeLoadJson(JNIEnv *env, jclass c, jlong h, jstring json) {
    engine_t *e = E(h);
    if (!e || !json) return -1;
    const char *s = (*env)->GetStringUTFChars(env, json, NULL);
    free(e->json);
    e->json = strdup(s);
    (*env)->ReleaseStringUTFChars(env, json, s);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_ht_algo_SEInterface_nativeLoadModel(JNIEnv *env, jclass c, jlong h, jobject buffer) {
    engine_t *e = E(h);
    if (!e || !buffer || (*env)->GetDirectBufferCapacity(env, buffer) <= 0) return -1;
    e->model_loaded = 1;
    return 0;
}

JNIEXPORT void JNICALL Java_com_ht_algo_SEInterface_nativeReset(JNIEnv *env, jclass c, jlong h) {
    engine_t *e = E(h);
    if (!e) return;
    e->played_count = 0;
    e->idx = 0;
}

JNIEXPORT jobject JNICALL Java_com_ht_algo_SEInterface_nativeModelParam(JNIEnv *env, jclass c, jlong h) { return NULL; }
JNIEXPORT jobject JNICALL Java_com_ht_algo_SEInterface_nativeIc(JNIEnv *env, jclass c, jlong h) { return NULL; }
JNIEXPORT jint JNICALL Java_com_ht_algo_SEInterface_nativeIdx(JNIEnv *env, jclass c, jlong h) { return E(h) ? E(h)->idx : 0; }
JNIEXPORT void JNICALL Java_com_ht_algo_SEInterface_nativeIncIdx(JNIEnv *env, jclass c, jlong h, jint inc) { if (E(h)) E(h)->idx += inc; }
JNIEXPORT jstring JNICALL Java_com_ht_algo_SEInterface_nativeNext(JNIEnv *env, jclass c, jlong h) { return (*env)->NewStringUTF(env, ""); }
JNIEXPORT jstring JNICALL Java_com_ht_algo_SEInterface_nativeInfo(JNIEnv *env, jclass c, jlong h) {
    char buf[96];
    engine_t *e = E(h);
    snprintf(buf, sizeof buf, "{\"type\":%d,\"played\":%d,\"idx\":%d}", e ? e->type : -1, e ? e->played_count : 0, e ? e->idx : 0);
    return (*env)->NewStringUTF(env, buf);
}
JNIEXPORT void JNICALL Java_com_ht_algo_SEInterface_nativeGetProbs(JNIEnv *env, jclass c, jlong h, jobjectArray probs) {}
JNIEXPORT jint JNICALL Java_com_ht_algo_SEInterface_instanceCount(JNIEnv *env, jclass c) { return instances; }
JNIEXPORT jstring JNICALL Java_com_ht_algo_SEInterface_buildVersion(JNIEnv *env, jclass c) { return (*env)->NewStringUTF(env, "stand-in"); }

/* Ids (from ticks, index-aligned with kps) of the expected pitches kps that were played; the matched notes are consumed. */
JNIEXPORT jintArray JNICALL Java_com_ht_algo_RhythmScore_nativeCheckNotes(JNIEnv *env, jclass c, jlong h, jint isSkip, jintArray kps, jintArray ticks) {
    engine_t *e = E(h);
    jsize n = kps ? (*env)->GetArrayLength(env, kps) : 0;
    jsize nt = ticks ? (*env)->GetArrayLength(env, ticks) : 0;
    jint out[MAX_NOTES];
    int count = 0;
    if (e && n > 0) {
        jint *k = (*env)->GetIntArrayElements(env, kps, NULL);
        jint *t = nt ? (*env)->GetIntArrayElements(env, ticks, NULL) : NULL;
        for (jsize i = 0; i < n && count < MAX_NOTES; i++) {
            for (int j = 0; j < e->played_count; j++) {
                if (e->played[j] == k[i]) {
                    out[count++] = (t && i < nt) ? t[i] : k[i];
                    e->played[j] = e->played[--e->played_count];
                    break;
                }
            }
        }
        (*env)->ReleaseIntArrayElements(env, kps, k, JNI_ABORT);
        if (t) (*env)->ReleaseIntArrayElements(env, ticks, t, JNI_ABORT);
    }
    jintArray r = (*env)->NewIntArray(env, count);
    if (count) (*env)->SetIntArrayRegion(env, r, 0, count, out);
    return r;
}
