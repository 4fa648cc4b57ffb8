/*
 * Reports a seek progress value to the state listener's onSeek, and only when a listener resolves.
 */
package app.score

import kotlinx.coroutines.CoroutineScope

private class SeekChangeJob(private val sheetPlayer: SheetPlayer, private val progressTime: Int) {
    operator fun invoke(job: CoroutineScope) {
        sheetPlayer.stateListenerRef?.get()?.onSeek(progressTime)
    }

}
