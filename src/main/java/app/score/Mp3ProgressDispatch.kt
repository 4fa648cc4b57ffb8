/*
 * Reports position and duration with a PlayerState looked up by ordinal to the note state
 * listener; a bad ordinal throws.
 */
package app.score

import renrevel.library.sheetplayer.PlayerState

internal class Mp3ProgressDispatch(
    private val player: SheetPlayer,
    private val position: Int,
    private val duration: Int,
    private val stateIndex: Int
) {

    fun run() {
        player.noteStateListenerRef
            ?.get()
            ?.onNoteProgress(position, duration, PlayerState.values()[stateIndex])
    }
}
