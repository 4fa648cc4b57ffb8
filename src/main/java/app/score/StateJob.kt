/*
 * Turns an integer state into a PlayerState and notifies each state callback whose get() is
 * non-null.
 */
package app.score

import renrevel.library.sheetplayer.PlayerState
import kotlinx.coroutines.CoroutineScope

private class StateJob(private val sheetPlayer: SheetPlayer, private val state: Int) {
    operator fun invoke(job: CoroutineScope) {
        sheetPlayer.stateCallbacks.forEach {
            // state must be a valid PlayerState ordinal, because an out-of-range value makes the
            // array index throw.
            it.get()?.onStateChanged(PlayerState.values()[state])
        }
    }

}
