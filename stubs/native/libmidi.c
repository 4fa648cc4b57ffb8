/* Stand-in for the native library "midi" (not available): the MIDI connector state that
 * app.midi.MidiConnector drives through JNA. Notes received from a connected piano light the
 * pressed key (light callback) and reach a recorder attached through midi_link.h. */
#include <stdlib.h>
#include <string.h>
#include "midi_link.h"

typedef void (*note_cb)(void *h, int port, int channel, int note, int velocity);
typedef void (*light_cb)(void *h, int channel, int key, int value);
typedef void (*reset_cb)(void *h);
typedef void (*cc_cb)(void *h, int channel, int control, int value);
typedef void (*pc_cb)(void *h, int channel, int program);

struct connector {
    struct midi_head head; /* first: recorders attach here */
    int type;              /* EConnectType ordinal, 0 = none */
    char id[256];
    int can_send;
    note_cb note;
    light_cb light;
    reset_cb reset;
    cc_cb cc;
    pc_cb pc;
};

void *nativeMidiConnectorCreate(void) { return calloc(1, sizeof(struct connector)); }
void nativeMidiConnectorDestroy(struct connector *c) { free(c); }
int nativeMidiConnectorIsConnected(struct connector *c) { return c && c->type != 0; }

void nativeMidiConnectorSetNoteCallback(struct connector *c, note_cb cb) { if (c) c->note = cb; }
void nativeMidiConnectorSetLightCallback(struct connector *c, light_cb cb) { if (c) c->light = cb; }
void nativeMidiConnectorSetResetLightsCallback(struct connector *c, reset_cb cb) { if (c) c->reset = cb; }
void nativeMidiConnectorSetControlChangeCallback(struct connector *c, cc_cb cb) { if (c) c->cc = cb; }
void nativeMidiConnectorSetProgramChangeCallback(struct connector *c, pc_cb cb) { if (c) c->pc = cb; }

/* A new connection (or its loss) switches all lights off. */
void nativeMidiConnectorSetConnected(struct connector *c, int type, const char *id) {
    if (!c) return;
    int changed = c->type != type || strncmp(c->id, id ? id : "", sizeof c->id) != 0;
    c->type = type;
    strncpy(c->id, id ? id : "", sizeof c->id - 1);
    if (changed && c->reset) c->reset(c);
}

void nativeMidiConnectorSetCanSendNote(struct connector *c, int can) { if (c) c->can_send = can; }

/* A key pressed on the piano lights up (velocity as brightness) and goes dark on release. */
void nativeMidiConnectorReceiveNote(struct connector *c, int channel, int note, int velocity) {
    if (!c || c->type == 0) return;
    if (c->light && c->can_send) c->light(c, channel, note, velocity);
    if (c->head.listener) c->head.listener(c->head.listener_ctx, channel, note, velocity);
}
