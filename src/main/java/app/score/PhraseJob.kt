/*
 * Forwards a phrase range to the phrase-range listener, meaning a start and end position, each as
 * chord, measure and note, plus the start and end phrase strings.
 */
package app.score

import kotlinx.coroutines.CoroutineScope

private class PhraseJob(private val sheetPlayer: SheetPlayer, private val startChord: Int, private val startMeasure: Int, private val startNote: Int, private val endChord: Int, private val endMeasure: Int, private val endNote: Int, private val startPhrase: String, private val endPhrase: String) {
    operator fun invoke(job: CoroutineScope) {
        // The call is skipped when no listener is set or its get() returns null.
        sheetPlayer.phraseRangeListenerRef?.get()
            ?.onPhraseRange(startChord, startMeasure, startNote, endChord, endMeasure, endNote, startPhrase, endPhrase)
    }

}
