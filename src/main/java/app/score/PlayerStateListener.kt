/*
 * Callback interface receiving a LoopABState whenever the player state changes.
 */
package app.score

import renrevel.library.sheetplayer.LoopABState

interface PlayerStateListener {
    fun onStateChanged(state: LoopABState)
}
