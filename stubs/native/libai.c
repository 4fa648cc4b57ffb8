/* Stand-in for the native library "ai" (not available). Part 1: the log and the MIDI recorder that
 * app.ai.MidiRecorder drives through JNA. The recorder hears the notes of the MIDI connector it is
 * attached to (midi_link.h), reports each to the note callback and writes them to a standard MIDI
 * file in its work directory on stop. Uploading and MP3 encoding are not available here: both are
 * reported as failures through the finish callback. */
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>
#include <sys/time.h>
#include "midi_link.h"

void nativeAiLog(void *p, const char *msg) { fprintf(stderr, "[ai] %s\n", msg ? msg : ""); }

static long now_ms(void) { struct timeval tv; gettimeofday(&tv, NULL); return tv.tv_sec * 1000L + tv.tv_usec / 1000; }

typedef void (*rec_note_cb)(void *r, int event, int p1, int p2);
typedef void (*rec_finish_cb)(void *r, int event, const char *message, const char *result);

struct event { long t; unsigned char status, note, vel; };
struct recorder {
    char dir[512], path[600];
    rec_note_cb note; rec_finish_cb finish;
    struct midi_head *midi;
    int state; /* 0 idle, 1 recording, 2 paused */
    int max_seconds; long long score_id, uid;
    long start, paused_at, paused_total;
    struct event *ev; int n, cap;
};

void *nativeMidiRecorderCreate(void) { return calloc(1, sizeof(struct recorder)); }
void nativeMidiRecorderSetWorkDirectory(struct recorder *r, const char *p) { if (r) strncpy(r->dir, p, sizeof r->dir - 1); }
void nativeMidiRecorderSetNoteCallback(struct recorder *r, rec_note_cb cb) { if (r) r->note = cb; }
void nativeMidiRecorderSetFinishCallback(struct recorder *r, rec_finish_cb cb) { if (r) r->finish = cb; }
void nativeMidiRecorderSetMaxDuration(struct recorder *r, int s) { if (r) r->max_seconds = s; }
void nativeMidiRecorderSetScoreId(struct recorder *r, long long id) { if (r) r->score_id = id; }
void nativeMidiRecorderSetUid(struct recorder *r, long long uid) { if (r) r->uid = uid; }
const char *nativeMidiRecorderGetPath(struct recorder *r) { return r && r->path[0] ? r->path : NULL; }

static void on_midi_note(void *ctx, int channel, int note, int velocity) {
    struct recorder *r = ctx;
    if (r->state != 1) return;
    long t = now_ms() - r->start - r->paused_total;
    if (r->max_seconds > 0 && t > r->max_seconds * 1000L) return;
    if (r->n == r->cap) { r->cap = r->cap ? r->cap * 2 : 64; r->ev = realloc(r->ev, r->cap * sizeof *r->ev); }
    int status = (velocity > 0 ? 0x90 : 0x80) | (channel & 15);
    r->ev[r->n++] = (struct event){ t, status, note, velocity };
    if (r->note) r->note(r, status, note, velocity);
}

void nativeMidiRecorderAttachMidi(struct recorder *r, struct midi_head *m) {
    if (!r) return;
    if (r->midi && r->midi != m && r->midi->listener_ctx == r) r->midi->listener = NULL;
    r->midi = m;
    if (m) { m->listener = on_midi_note; m->listener_ctx = r; }
}
void nativeMidiRecorderDetachMidi(struct recorder *r) { nativeMidiRecorderAttachMidi(r, NULL); }

int nativeMidiRecorderStart(struct recorder *r) {
    if (!r) return 0;
    r->n = 0; r->start = now_ms(); r->paused_total = 0; r->path[0] = 0; r->state = 1;
    return 1;
}
int nativeMidiRecorderPause(struct recorder *r) {
    if (!r || r->state != 1) return 0;
    r->state = 2; r->paused_at = now_ms(); return 1;
}
int nativeMidiRecorderResume(struct recorder *r) {
    if (!r || r->state != 2) return 0;
    r->paused_total += now_ms() - r->paused_at; r->state = 1; return 1;
}

static void put32(FILE *f, unsigned v) { fputc(v >> 24, f); fputc(v >> 16, f); fputc(v >> 8, f); fputc(v, f); }
static int varlen(unsigned char *b, unsigned v) {
    unsigned char t[5]; int n = 0;
    do { t[n++] = v & 0x7f; v >>= 7; } while (v);
    for (int i = 0; i < n; i++) b[i] = t[n - 1 - i] | (i < n - 1 ? 0x80 : 0);
    return n;
}

/* Ends the take and writes it as a format-0 MIDI file (480 ticks a beat at 120 bpm: 1 tick = ~1 ms). */
int nativeMidiRecorderStop(struct recorder *r) {
    if (!r || r->state == 0) return 0;
    r->state = 0;
    mkdir(r->dir, 0777);
    snprintf(r->path, sizeof r->path, "%s/%lld_%ld.mid", r->dir, r->score_id, r->start);
    FILE *f = fopen(r->path, "wb");
    if (!f) { r->path[0] = 0; return 0; }
    unsigned char *trk = malloc(r->n * 8 + 4); int len = 0; long last = 0;
    for (int i = 0; i < r->n; i++) {
        long ticks = (r->ev[i].t - last) * 480 / 500; last = r->ev[i].t;
        len += varlen(trk + len, (unsigned) ticks);
        trk[len++] = r->ev[i].status; trk[len++] = r->ev[i].note; trk[len++] = r->ev[i].vel;
    }
    trk[len++] = 0; trk[len++] = 0xff; trk[len++] = 0x2f; trk[len++] = 0;
    fwrite("MThd", 1, 4, f); put32(f, 6); fputc(0, f); fputc(0, f); fputc(0, f); fputc(1, f); fputc(480 >> 8, f); fputc(480 & 255, f);
    fwrite("MTrk", 1, 4, f); put32(f, len); fwrite(trk, 1, len, f);
    fclose(f); free(trk);
    return 1;
}

int nativeMidiRecorderUpload(struct recorder *r, int upload) {
    if (!r) return 0;
    if (r->finish) r->finish(r, -1, "upload not available", r->path);
    return 0;
}

void nativeMidiRecorderPcm2Mp3(struct recorder *r, const char *pcm, int rate, int ch, int bits, int bitrate, int q, const char *mp3) {
    if (r && r->finish) r->finish(r, -2, "mp3 encoder not available", pcm);
}

void nativeMidiRecorderDestroy(struct recorder *r) {
    if (!r) return;
    nativeMidiRecorderDetachMidi(r);
    free(r->ev); free(r);
}
