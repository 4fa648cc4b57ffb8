/* Stand-in for the native library "ai" (not available). Part 1: the log and the MIDI recorder that
 * app.ai.MidiRecorder drives through JNA. The recorder hears the notes of the MIDI connector it is
 * attached to (midi_link.h), reports each to the note callback and writes them to a standard MIDI
 * file in its work directory on stop. Uploading and MP3 encoding are not available here: both are
 * reported as failures through the finish callback. Part 2 (below) is the AI practice engine. */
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

/* Part 2: the AI practice engine of app.ai.AiPlayer. It keeps the practice state (started, paused,
 * mode, loop, playback, ids) and reports each state change to the registered state callback. Audio
 * given to nativeAiInput is searched for its pitch; a detected key is reported to the key-detection
 * callback and counted as a played note. No score recognition, report or upload is done here. */
#include <math.h>

struct ai {
    char model[512];
    int rate, buffer, state, started, paused, mode, input_mode, loop, session, remind_delay, notes_played;
    double accompaniment_volume;
    long long score_id, uid, playback_id;
    int last_key;
    void *cb_CenterCDetectCallback;
    void *cb_ChordNotesPlayedCallback;
    void *cb_ColorAddCallback;
    void *cb_ColorRemoveCallback;
    void *cb_ColorResetCallback;
    void *cb_FollowModeChordMatchCallback;
    void *cb_FollowModeReportCallback;
    void *cb_KeyDetectionCallback;
    void *cb_LoopABCallback;
    void *cb_MessyPracticeCallback;
    void *cb_MessyPracticeStepCallback;
    void *cb_NoteCallback;
    void *cb_NoteHitRateCallback;
    void *cb_PhrasePracticeStepCallback;
    void *cb_PlaybackTrackCallback;
    void *cb_PlaybackZipDownloadCallback;
    void *cb_RecognizingMeasureCallback;
    void *cb_ReportNotesCallback;
    void *cb_ReportScoreCallback;
    void *cb_ShowStarsCallback;
    void *cb_StateCallback;
    void *cb_StaticStuckModeRemindCallback;
    void *cb_StuckModeChordSkippedCallback;
    void *cb_StuckModeFlashCursorCallback;
    void *cb_StuckModeNotesRepeatedErrorCallback;
    void *cb_StuckModeRemindCallback;
    void *cb_StuckModeReportCallback;
    void *cb_TrialEndCallback;
    void *cb_UploadProgressCallback;
};
#define A ((struct ai *) pointer)

static char work_dir[512];
static long long playbacks[64];
static int playback_count;
static void remember(long long id) { if (id && playback_count < 64) playbacks[playback_count++] = id; }
static int known(long long id) { for (int i = 0; i < playback_count; i++) if (playbacks[i] == id) return 1; return 0; }

typedef void (*state_cb)(void *p, int state);
typedef void (*keys_cb)(void *p, const int *keys, int count);
static void set_state(struct ai *a, int state) {
    if (!a) return;
    a->state = state;
    if (a->cb_StateCallback) ((state_cb) a->cb_StateCallback)(a, state);
}

/* Pitch of the block by autocorrelation; a new key is reported once. */
static void detect(struct ai *a, const float *data, int size) {
    if (!a || !a->started || a->paused || size < 64) return;
    double energy = 0, best = 0; int lag_best = 0;
    for (int i = 0; i < size; i++) energy += data[i] * data[i];
    if (energy < 1e-4 * size) { a->last_key = 0; return; }
    for (int lag = a->rate / 2000; lag < a->rate / 27 && lag < size / 2; lag++) {
        double s = 0;
        for (int i = 0; i + lag < size; i++) s += data[i] * data[i + lag];
        s /= (size - lag);
        if (s > best * 1.1) { best = s; lag_best = lag; }
    }
    if (!lag_best || best < 0.3 * energy / size) return;
    int key = (int) lround(69 + 12 * log2((double) a->rate / lag_best / 440.0));
    if (key == a->last_key) return;
    a->last_key = key; a->notes_played++;
    if (a->cb_KeyDetectionCallback) ((keys_cb) a->cb_KeyDetectionCallback)(a, &key, 1);
}

void *nativeAiCreate(const char *modelPath, const char *classifierPath, int sampleRate, int bufferSize) {
    struct ai *a = calloc(1, sizeof *a);
    strncpy(a->model, modelPath, sizeof a->model - 1);
    a->rate = sampleRate; a->buffer = bufferSize; a->accompaniment_volume = 1.0; a->remind_delay = 1000;
    return a;
}
void nativeAiEnableAccompany(void *pointer, int enabled) { }
void nativeAiInput(void *pointer, const float *data, int size, int offset) { detect(A, data, size); }
void nativeAiSetDetectingNote(void *pointer, int tone) { }
void nativeAiSetInputMode(void *pointer, int mode) { if (!A) return; A->input_mode = mode; }
void nativeAiAttachMidi(void *pointer, void *midi) { }
void nativeAiDetachMidi(void *pointer) { }
void nativeAiAttachPlayer(void *pointer, void *nativePlayer) { }
void nativeAiDetachPlayer(void *pointer) { }
void nativeAiSetStateCallback(void *pointer, void *onCallback) { if (A) A->cb_StateCallback = onCallback; }
void nativeAiSetKeyDetectionCallback(void *pointer, void *onCallback) { if (A) A->cb_KeyDetectionCallback = onCallback; }
void nativeAiSetColorResetCallback(void *pointer, void *onCallback) { if (A) A->cb_ColorResetCallback = onCallback; }
void nativeAiSetColorRemoveCallback(void *pointer, void *onCallback) { if (A) A->cb_ColorRemoveCallback = onCallback; }
void nativeAiSetColorAddCallback(void *pointer, void *onCallback) { if (A) A->cb_ColorAddCallback = onCallback; }
void nativeAiSetReportNotesCallback(void *pointer, void *onCallback) { if (A) A->cb_ReportNotesCallback = onCallback; }
void nativeAiSetReportScoreCallback(void *pointer, void *onCallback) { if (A) A->cb_ReportScoreCallback = onCallback; }
void nativeAiSetPlaybackTrackCallback(void *pointer, void *onCallback) { if (A) A->cb_PlaybackTrackCallback = onCallback; }
void nativeAiSetNoteCallback(void *pointer, void *onCallback) { if (A) A->cb_NoteCallback = onCallback; }
void nativeAiSetStuckModeReportCallback(void *pointer, void *onCallback) { if (A) A->cb_StuckModeReportCallback = onCallback; }
void nativeAiSetStuckModeRemindCallback(void *pointer, void *onCallback) { if (A) A->cb_StuckModeRemindCallback = onCallback; }
void nativeAiSetStaticStuckModeRemindCallback(void *pointer, void *onCallback) { if (A) A->cb_StaticStuckModeRemindCallback = onCallback; }
void nativeAiStop(void *pointer, int reportDisabled) { if (!A) return; A->started = 0; A->paused = 0; set_state(A, 0); }
void nativeAiSetFollowModeChordMatchCallback(void *pointer, void *onCallback) { if (A) A->cb_FollowModeChordMatchCallback = onCallback; }
void nativeAiSetStuckModeChordSkippedCallback(void *pointer, void *onCallback) { if (A) A->cb_StuckModeChordSkippedCallback = onCallback; }
void nativeAiSetStuckModeNotesRepeatedErrorCallback(void *pointer, void *onCallback) { if (A) A->cb_StuckModeNotesRepeatedErrorCallback = onCallback; }
void nativeAiSetStuckModeFlashCursorCallback(void *pointer, void *onCallback) { if (A) A->cb_StuckModeFlashCursorCallback = onCallback; }
void nativeAiSetChordNotesPlayedCallback(void *pointer, void *onCallback) { if (A) A->cb_ChordNotesPlayedCallback = onCallback; }
void nativeAiSetFollowModeReportCallback(void *pointer, void *onCallback) { if (A) A->cb_FollowModeReportCallback = onCallback; }
void nativeAiSetShowStarsCallback(void *pointer, void *onCallback) { if (A) A->cb_ShowStarsCallback = onCallback; }
void nativeAiSetRecognizingMeasureCallback(void *pointer, void *onCallback) { if (A) A->cb_RecognizingMeasureCallback = onCallback; }
void nativeAiStartDetect(void *pointer) { }
void nativeAiInitScrollPos(void *pointer) { }
int nativeAiGetTotalNotes(void *pointer) { return 0; }
int nativeAiGetTotalChords(void *pointer) { return 0; }
void nativeAiEndDetect(void *pointer) { }
int nativeAiIsPaused(void *pointer) { return A && A->paused; }
int nativeAiHasReported(void *pointer) { return 0; }
void nativeAiPause(void *pointer) { if (!A) return; if (A->started) { A->paused = 1; set_state(A, 2); } }
void nativeAiPauseDetect(void *pointer) { }
void nativeAiSaveDetectResult(void *pointer) { }
void nativeAiReset(void *pointer) { if (!A) return; A->started = 0; A->paused = 0; A->notes_played = 0; set_state(A, 0); }
void nativeAiResume(void *pointer) { if (!A) return; if (A->started) { A->paused = 0; set_state(A, 1); } }
void nativeAiResumeDetect(void *pointer) { }
void nativeAiSkipNextWhileStuckMode(void *pointer) { }
void nativeAiWaterfallStuckModeMoveChord(void *pointer, int offset) { }
void nativeAiEnableComboStars(void *pointer, int enabled) { }
void nativeAiSetLoopABCallback(void *pointer, void *onCallback) { if (A) A->cb_LoopABCallback = onCallback; }
void nativeAiSetMessyPracticeStepCallback(void *pointer, void *onCallback) { if (A) A->cb_MessyPracticeStepCallback = onCallback; }
void nativeAiSetPhrasePracticeStepCallback(void *pointer, void *onCallback) { if (A) A->cb_PhrasePracticeStepCallback = onCallback; }
void nativeAiSetMessyPracticeCallback(void *pointer, void *onCallback) { if (A) A->cb_MessyPracticeCallback = onCallback; }
void nativeAiSetCenterCDetectCallback(void *pointer, void *onCallback) { if (A) A->cb_CenterCDetectCallback = onCallback; }
void nativeAiSetPlaybackZipDownloadCallback(void *pointer, void *onCallback) { if (A) A->cb_PlaybackZipDownloadCallback = onCallback; }
void nativeAiSetTrialEndCallback(void *pointer, void *onCallback) { if (A) A->cb_TrialEndCallback = onCallback; }
void nativeAiSetNoteHitRateCallback(void *pointer, void *onCallback) { if (A) A->cb_NoteHitRateCallback = onCallback; }
void nativeAiSetUploadProgressCallback(void *pointer, void *onCallback) { if (A) A->cb_UploadProgressCallback = onCallback; }
void nativeAiSetAudioSessionId(void *pointer, int sessionId) { if (!A) return; A->session = sessionId; }
int nativeAiGetAudioSessionId(void *pointer) { return A ? A->session : 0; }
void nativeAiDestroy(void *pointer) { free(pointer); }
void nativeAiSetPlaybackWorkDirectory(const char *path) { strncpy(work_dir, path, sizeof work_dir - 1); }
void nativeAiHeartBroken(void *pointer, int isHeartbroken) { }
void nativeAiPractiseMessies(void *pointer, long long playbackId) { if (!A) return; A->playback_id = playbackId; remember(playbackId); }
int nativeAiIsRecording(void *pointer) { return 0; }
int nativeAiGetCurrentChord(void *pointer) { return 0; }
int nativeAiGetTotalDuration(void *pointer) { return 0; }
void nativeAiEnablePitchShift(void *pointer, int enabled) { }
int nativeAiGetEndMeasure(void *pointer) { return 0; }
int nativeAiGetEndIndex(void *pointer) { return 0; }
int nativeAiGetNotesPlayed(void *pointer) { return A ? A->notes_played : 0; }
void nativeAiSetRemindDelayTime(void *pointer, int time) { if (!A) return; A->remind_delay = time; }
int nativeAiGetRemindDelayTime(void *pointer) { return A ? A->remind_delay : 0; }
int nativeAiGetStartMeasure(void *pointer) { return 0; }
void nativeAiSetMode(void *pointer, int ordinal) { if (!A) return; A->mode = ordinal; }
int nativeAiGetStartIndex(void *pointer) { return 0; }
void nativeAiStart(void *pointer) { if (!A) return; A->started = 1; A->paused = 0; set_state(A, 1); }
int nativeAiGetState(void *pointer) { return A ? A->state : 0; }
int nativeAiIsStarted(void *pointer) { return A && A->started; }
void nativeAiEnableMetronomeFlash(void *pointer, int enabled) { }
void nativeAiRestart(void *pointer) { if (!A) return; A->started = 1; A->paused = 0; set_state(A, 1); }
void nativeAiPractiseMessy(void *pointer, long long playbackId, int currMessy, int nextMessy, int step) { }
void nativeAiCursor2Messy(void *pointer, long long playbackId, int messyIndex) { }
void nativeAiPracticeMessy(void *pointer, long long playbackId, int currMessy, int nextMessy) { }
void nativeAiMarkMessyStep(void *pointer, long long playbackId, int i1, int ordinal, int correct) { }
void nativeAiPlaybackMessy(void *pointer, long long playbackId, int messyIndex) { }
int nativeAiGetCurrMessy(void *pointer, long long playbackId) { return 0; }
int nativeAiGetCurrMessyStep(void *pointer, long long playbackId, int messyIndex) { return 0; }
int nativeAiSeekToChord(void *pointer, int i1) { return 0; }
int nativeAiGetRecentDuration(void *pointer) { return 0; }
int nativeAiGetChordsPlayed(void *pointer) { return 0; }
void nativeAiEnableMetronome(void *pointer, int enabled) { }
int nativeAiGetMessyCount(void *pointer, long long playbackId) { return 0; }
void nativeAiSetPlayback(void *pointer, long long playbackId) { if (!A) return; A->playback_id = playbackId; remember(playbackId); }
void nativeAiSetPlaybackMP3(void *pointer, const char *mp3, int i1, int i2, int i4) { }
int nativeAiIsPractisingPhraseMessy(void *pointer) { return 0; }
long long nativeAiFindPlaybackByScoreId(long long scoreId) { return 0; }
void nativeAiEnablePhraseMessy(void *pointer, int enabled) { }
long long nativeAiFindPlaybackById(long long id) { return known(id) ? id : 0; }
long long nativeAiGetPlaybackId(void *pointer) { return A ? A->playback_id : 0; }
int nativeAiIsLoop(void *pointer) { return A && A->loop; }
void nativeAiSetAccompanimentVolume(void *pointer, double volume) { if (!A) return; A->accompaniment_volume = volume; }
double nativeAiGetAccompanimentVolume(void *pointer) { return A ? A->accompaniment_volume : 0; }
void nativeAiEnableDebug(void *pointer, int enabled) { }
int nativeAiGetMode(void *pointer) { return A ? A->mode : 0; }
void nativeAiSetScoreId(void *pointer, long long scoreId) { if (!A) return; A->score_id = scoreId; }
void nativeAiSetServiceType(void *pointer, const char *serviceType) { }
void nativeAiDisplayPlayback(void *pointer) { }
void nativeAiSetLoop(void *pointer, int enabled) { if (!A) return; A->loop = enabled; }
void nativeAiPractisePhraseMessy(void *pointer, int messyIndex, int step) { }
void nativeAiOnPauseRecording(void *pointer) { }
void nativeAiOnResumeRecording(void *pointer) { }
void nativeAiInitCursor(void *pointer) { }
void nativeAiEnableComboAnimation(void *pointer, int enabled) { }
void nativeAiSetPlaybackZipUrl(void *pointer, long long playbackId, const char *zipUrl) { if (!A) return; A->playback_id = playbackId; remember(playbackId); }
void nativeAiPractiseMessiesWithZipUrl(void *pointer, long long playbackId, const char *zipUrl) { if (!A) return; A->playback_id = playbackId; remember(playbackId); }
void nativeAiSetAccompaniment(void *pointer, const char *mp3Path) { }
void nativeAiSetUid(void *pointer, long long uid) { if (!A) return; A->uid = uid; }
