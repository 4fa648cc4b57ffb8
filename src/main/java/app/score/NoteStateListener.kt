/*
 * Callback receiving a position, a duration and a PlayerState as note progress updates.
 */
package app.score

import renrevel.library.sheetplayer.PlayerState

interface NoteStateListener {
    fun onNoteProgress(pos: Int, duration: Int, state: PlayerState)
}
