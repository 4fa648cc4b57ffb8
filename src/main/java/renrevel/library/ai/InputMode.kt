/*
 * Lists the input sources: none, the AI player, or MIDI.
 */
package renrevel.library.ai

enum class InputMode {
    None,

    AI,
    Midi
}
