/*
 * Sends a playback position to the note playback listener; stateIndex is an ordinal into
 * PlayerState.values(), so an out-of-range number throws.
 */
package app.score

import renrevel.library.sheetplayer.PlayerState

internal class LyricProgressDispatch(
    private val player: SheetPlayer,
    private val measure: Int,
    private val index: Int,
    private val stateIndex: Int
) {

    fun run() {
        player.notePlaybackListenerRef
            ?.get()
            ?.onPlaybackPosition(measure, index, PlayerState.values()[stateIndex])
    }
}
