/* Stand-in for the tuner / voice / pitch recogniser native library (not available), loaded by
 * factory.LoadMiddle. Each handle gathers the samples given to update() and, every hop, finds the
 * pitch of the last window by autocorrelation and reports it to the registered Java callback:
 * tuner (closest string of the guitar tuning, cents off), voice (frequency, at most once per time
 * gap; samples also written as 16-bit PCM to the record path) or detector (closest pitch). */
#include <jni.h>
#include <math.h>
#include <stdio.h>
#include <stdlib.h>
#include <stdint.h>
#include <string.h>

enum { TUNER = 0, VOICE = 1, DETECTOR = 2 };

struct rec {
    int kind, rate, window, hop, running, mode, gap_ms;
    float ref; /* A4 */
    float *buf; int fill, since_hop; long total, last_report;
    jobject callback;
    FILE *out; char path[512];
};

static const char *NAMES[] = {"C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "A#", "B"};
static const int TUNINGS[9][6] = {
    {40, 45, 50, 55, 59, 64}, {39, 44, 49, 54, 58, 63}, {38, 45, 50, 55, 59, 64},
    {36, 43, 48, 53, 57, 62}, {38, 45, 50, 54, 57, 62}, {38, 43, 50, 55, 59, 62},
    {40, 45, 52, 57, 61, 64}, {40, 45, 50, 54, 59, 64}, {38, 45, 50, 55, 57, 62}};

#define R(h) ((struct rec *) (intptr_t) (h))

JNIEXPORT jlong JNICALL Java_factory_LoadMiddle_nativeCreate(JNIEnv *e, jobject o, jint kind) {
    struct rec *r = calloc(1, sizeof *r);
    r->kind = kind; r->rate = 16000; r->window = 2048; r->hop = 512; r->ref = 440.f; r->mode = kind == TUNER ? -1 : 0;
    r->buf = calloc(r->window, sizeof(float));
    return (jlong) (intptr_t) r;
}

JNIEXPORT void JNICALL Java_factory_LoadMiddle_nativeDestroy(JNIEnv *e, jobject o, jlong h) {
    struct rec *r = R(h);
    if (!r) return;
    if (r->callback) (*e)->DeleteGlobalRef(e, r->callback);
    if (r->out) fclose(r->out);
    free(r->buf); free(r);
}

JNIEXPORT void JNICALL Java_renrevel_library_audio_recognizer_NativeRecorder_nativeConfig(JNIEnv *e, jobject o, jlong h, jint rate, jint window, jint hop) {
    struct rec *r = R(h);
    r->rate = rate; r->window = window; r->hop = hop > 0 ? hop : window;
    r->buf = realloc(r->buf, window * sizeof(float)); r->fill = 0;
}

JNIEXPORT void JNICALL Java_renrevel_library_audio_recognizer_NativeRecorder_nativeStart(JNIEnv *e, jobject o, jlong h) {
    struct rec *r = R(h);
    r->running = 1; r->fill = 0; r->since_hop = 0; r->total = 0; r->last_report = -1000000;
    if (r->kind == VOICE && r->path[0]) r->out = fopen(r->path, "wb");
}

JNIEXPORT void JNICALL Java_renrevel_library_audio_recognizer_NativeRecorder_nativeStop(JNIEnv *e, jobject o, jlong h) {
    struct rec *r = R(h);
    r->running = 0;
    if (r->out) { fclose(r->out); r->out = NULL; }
}

JNIEXPORT jboolean JNICALL Java_renrevel_library_audio_recognizer_NativeRecorder_nativeRunning(JNIEnv *e, jobject o, jlong h) { return R(h)->running; }

JNIEXPORT void JNICALL Java_renrevel_library_audio_recognizer_NativeRecorder_nativeSetReferenceFrequency(JNIEnv *e, jobject o, jlong h, jfloat f) { if (f > 0) R(h)->ref = f; }

/* Fundamental frequency of the window by normalised autocorrelation, 0 when none is clear: the first peak that
 * comes near the highest, refined between lags by a parabola through it and its neighbours. */
static double corr(struct rec *r, int lag) {
    double s = 0;
    for (int i = 0; i + lag < r->window; i++) s += r->buf[i] * r->buf[i + lag];
    return s / (r->window - lag);
}

static float pitch(struct rec *r, float lo, float hi) {
    int n = r->window; double energy = 0, top = 0;
    for (int i = 0; i < n; i++) energy += r->buf[i] * r->buf[i];
    if (energy < 1e-4 * n) return 0;
    int minlag = (int) (r->rate / hi), maxlag = (int) (r->rate / lo);
    if (minlag < 1) minlag = 1;
    if (maxlag >= n - 1) maxlag = n - 2;
    if (maxlag <= minlag) return 0;
    double *ac = calloc(maxlag + 2, sizeof(double));
    for (int lag = minlag - 1; lag <= maxlag + 1; lag++) ac[lag] = corr(r, lag);
    for (int lag = minlag; lag <= maxlag; lag++) if (ac[lag] > top) top = ac[lag];
    float f = 0;
    if (top >= 0.3 * energy / n)
        for (int lag = minlag; lag <= maxlag; lag++) {
            if (ac[lag] < 0.9 * top || ac[lag] < ac[lag - 1] || ac[lag] < ac[lag + 1]) continue;
            double a = ac[lag - 1], b = ac[lag], c = ac[lag + 1], d = a - 2 * b + c;
            f = (float) (r->rate / (lag + (d < 0 ? 0.5 * (a - c) / d : 0)));
            break;
        }
    free(ac);
    return f;
}

static void report(JNIEnv *e, struct rec *r) {
    float lo = r->kind == VOICE ? (r->mode == 1 ? 70.f : 140.f) : 30.f;
    float hi = r->kind == VOICE ? (r->mode == 1 ? 400.f : 1100.f) : 1500.f;
    float f = pitch(r, lo, hi);
    if (f <= 0 || !r->callback) return;
    float midi = 69.f + 12.f * log2f(f / r->ref);
    jclass c = (*e)->GetObjectClass(e, r->callback);
    if (r->kind == VOICE) {
        long now = r->total * 1000L / r->rate;
        if (now - r->last_report < r->gap_ms) return;
        r->last_report = now;
        (*e)->CallVoidMethod(e, r->callback, (*e)->GetMethodID(e, c, "onReport", "(F)V"), f);
        return;
    }
    int target = (int) lroundf(midi), index = target;
    if (r->kind == TUNER && r->mode >= 0 && r->mode < 9) {
        index = 0;
        for (int i = 1; i < 6; i++) if (fabsf(midi - TUNINGS[r->mode][i]) < fabsf(midi - TUNINGS[r->mode][index])) index = i;
        target = TUNINGS[r->mode][index];
    }
    char name[8];
    snprintf(name, sizeof name, "%s%d", NAMES[((target % 12) + 12) % 12], target / 12 - 1);
    jstring js = (*e)->NewStringUTF(e, name);
    float cents = (midi - target) * 100.f;
    (*e)->CallVoidMethod(e, r->callback, (*e)->GetMethodID(e, c, "onCompute", "(FILjava/lang/String;F)V"), f, index, js, cents);
    (*e)->DeleteLocalRef(e, js);
}

JNIEXPORT void JNICALL Java_renrevel_library_audio_recognizer_NativeRecorder_nativeUpdate(JNIEnv *e, jobject o, jlong h, jfloatArray samples) {
    struct rec *r = R(h);
    if (!r->running) return;
    jsize n = (*e)->GetArrayLength(e, samples);
    jfloat *s = (*e)->GetFloatArrayElements(e, samples, NULL);
    for (jsize i = 0; i < n; i++) {
        if (r->out) { short v = (short) (fmaxf(-1.f, fminf(1.f, s[i])) * 32767); fwrite(&v, 2, 1, r->out); }
        if (r->fill == r->window) { memmove(r->buf, r->buf + 1, (r->window - 1) * sizeof(float)); r->fill--; }
        r->buf[r->fill++] = s[i];
        r->total++;
        if (++r->since_hop >= r->hop && r->fill == r->window) { r->since_hop = 0; report(e, r); }
    }
    (*e)->ReleaseFloatArrayElements(e, samples, s, JNI_ABORT);
}

static void set_callback(JNIEnv *e, jlong h, jobject cb) {
    struct rec *r = R(h);
    if (r->callback) (*e)->DeleteGlobalRef(e, r->callback);
    r->callback = cb ? (*e)->NewGlobalRef(e, cb) : NULL;
}

JNIEXPORT void JNICALL Java_renrevel_library_audio_recognizer_NativeTuner_nativeSetCallback(JNIEnv *e, jobject o, jlong h, jobject cb) { set_callback(e, h, cb); }
JNIEXPORT void JNICALL Java_renrevel_library_audio_recognizer_NativeTuner_nativeSetMode(JNIEnv *e, jobject o, jlong h, jint m) { R(h)->mode = m; }
JNIEXPORT void JNICALL Java_renrevel_library_audio_recognizer_NativeVoice_nativeSetCallback(JNIEnv *e, jobject o, jlong h, jobject cb) { set_callback(e, h, cb); }
JNIEXPORT void JNICALL Java_renrevel_library_audio_recognizer_NativeVoice_nativeSetMode(JNIEnv *e, jobject o, jlong h, jint m) { R(h)->mode = m; }
JNIEXPORT void JNICALL Java_renrevel_library_audio_recognizer_NativeVoice_nativeSetTimeGap(JNIEnv *e, jobject o, jlong h, jint g) { R(h)->gap_ms = g; }
JNIEXPORT void JNICALL Java_renrevel_library_audio_recognizer_NativeVoice_nativeSetRecordPath(JNIEnv *e, jobject o, jlong h, jstring p) {
    const char *s = (*e)->GetStringUTFChars(e, p, NULL);
    strncpy(R(h)->path, s, sizeof R(h)->path - 1);
    (*e)->ReleaseStringUTFChars(e, p, s);
}
JNIEXPORT void JNICALL Java_renrevel_library_audio_recognizer_NativeDetector_nativeSetCallback(JNIEnv *e, jobject o, jlong h, jobject cb) { set_callback(e, h, cb); }
