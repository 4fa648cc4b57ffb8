/* Shared by the midi and ai stand-ins: the head of a MIDI connector handle, through which a recorder
 * attached to the connector hears the notes the piano sends. */
#ifndef MIDI_LINK_H
#define MIDI_LINK_H
typedef void (*midi_listener)(void *ctx, int channel, int note, int velocity);
struct midi_head {
    midi_listener listener;
    void *listener_ctx;
};
#endif
