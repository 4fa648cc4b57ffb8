/*
 * Forwards errorCode to the progress listener's onMeasureCount, and is skipped when no listener
 * resolves.
 */
package app.score

import kotlinx.coroutines.CoroutineScope

private class TrialEndJob(private val sheetPlayer: SheetPlayer, private val errorCode: Int) {
    operator fun invoke(job: CoroutineScope) {
        sheetPlayer.progressListenerRef?.get()?.onMeasureCount(errorCode)
    }

}
