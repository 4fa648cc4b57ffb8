/*
 * Receives each new PlayerState whenever a sheet player changes state.
 */
package app.score

import renrevel.library.sheetplayer.PlayerState

fun interface ScoreStateListener {
    fun onStateChanged(state: PlayerState)
}
