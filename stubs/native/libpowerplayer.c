/* Stand-in for the sheet player's native library "powerplayer" (not available): the JNI licence check of
 * renrevel.library.sheetplayer.Security, which always refuses, and the JNA members the app calls. */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

/* Licence check: no signature is ever accepted. */
JNIEXPORT void JNICALL Java_renrevel_library_sheetplayer_Security_signatureValidate(JNIEnv *env, jobject self, jobject ctx) {
    fprintf(stderr, "powerplayer stand-in: signature not validated (no licence)\n");
}

/* No licensed product: 0. */
JNIEXPORT jint JNICALL Java_renrevel_library_sheetplayer_Security_getCurrentProduct(JNIEnv *env, jobject self, jobject ctx) {
    return 0;
}

const char *nativeSdkVersion(void) { return "stand-in"; }

/* Reads the whole score file into a NUL-terminated buffer; NULL when it cannot be read. */
char *nativeReadXml(const char *path) {
    FILE *f = fopen(path, "rb");
    if (!f) return NULL;
    fseek(f, 0, SEEK_END);
    long n = ftell(f);
    fseek(f, 0, SEEK_SET);
    char *buf = malloc(n + 1);
    if (buf && fread(buf, 1, n, f) != (size_t) n) { free(buf); buf = NULL; }
    if (buf) buf[n] = 0;
    fclose(f);
    return buf;
}

void nativeReleaseXml(char *xml) { free(xml); }

/* The player: holds the loaded score. */
struct player { char *xml; };

void *nativePlayerCreate(void) { return calloc(1, sizeof(struct player)); }
void nativePlayerDestroy(struct player *p) { if (p) { free(p->xml); free(p); } }

int nativePlayerLoad(struct player *p, const char *path, int initMidi) {
    if (!p) return 0;
    char *xml = nativeReadXml(path);
    if (!xml) return 0;
    free(p->xml);
    p->xml = xml;
    return 1;
}

const char *nativePlayerGetXmlData(struct player *p) { return p ? p->xml : NULL; }
/* No fingering is computed here. */
const char *nativePlayerGetFingerXmlData(struct player *p) { return NULL; }
const char *nativePlayerGetBlackKeys(struct player *p) { return NULL; }

/* One track per <score-part> of the MusicXML. */
int nativePlayerGetAllTrackCount(struct player *p) {
    int n = 0;
    for (const char *s = p && p->xml ? p->xml : ""; (s = strstr(s, "<score-part")) != NULL; s++) {
        if (s[11] == ' ' || s[11] == '>') n++;
    }
    return n;
}
