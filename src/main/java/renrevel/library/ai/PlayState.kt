/*
 * Playback states: stopped, started or paused.
 */
package renrevel.library.ai

enum class PlayState {
    Stopped,
    Started,
    Paused
}
