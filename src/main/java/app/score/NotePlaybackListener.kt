/*
 * Callback receiving a playback position, a duration and a PlayerState from the sheetplayer
 * library.
 */
package app.score

import renrevel.library.sheetplayer.PlayerState

interface NotePlaybackListener {
    fun onPlaybackPosition(pos: Int, duration: Int, state: PlayerState)
}
