/*
 * Hands a tempo value to the tempo listener when one resolves, and otherwise does nothing.
 */
package app.score

import kotlinx.coroutines.CoroutineScope

private class TempoChangeJob(private val sheetPlayer: SheetPlayer, private val tempo: Int) {
    operator fun invoke(job: CoroutineScope) {
        sheetPlayer.tempoListenerRef?.get()?.onTempoChange(tempo)
    }

}
