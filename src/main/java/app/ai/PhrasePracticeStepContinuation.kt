/*
 * Turns one native phrase practice step into a call on the attached player callback. Most values
 * arrive in Ref.IntRef holders, whose elements are read only when invokeSuspend runs. The value of
 * count chooses between a phrase state report and a step change report, and any other count is
 * ignored.
 */
package app.ai

import renrevel.library.ai.StepState
import renrevel.library.ai.StuckMode
import kotlin.jvm.internal.Ref

/**
 * Coroutine body for the native phrase practice step callback.
 * Converts the native values and forwards them to the player callback.
 */
internal class PhrasePracticeStepContinuation(
    private val stuckIndex: Ref.IntRef,
    private val stepIndex: Ref.IntRef,
    private val count: Int,
    private val aiPlayer: AiPlayer,
    private val measureIndex: Ref.IntRef,
    private val noteIndex: Ref.IntRef,
    private val chordCount: Ref.IntRef,
    private val chordErrors: Ref.IntRef,
    private val playbackId: Long,
    private val phraseA: Ref.IntRef,
    private val phraseB: Ref.IntRef,
    private val phraseC: Ref.IntRef,
    private val phraseD: Ref.IntRef,
) {
    fun invokeSuspend() {
        // Both indexes are enum ordinals, so a value outside the enum's range throws before any
        // callback runs.
        val stuckMode = StuckMode.values()[stuckIndex.element]
        val stateStep = StepState.values()[stepIndex.element]

        // The native step type decides which callback receives the values
        when (count) {
            // Counts 4, 5 and 6 send the same report.
            4, 5, 6 -> {
                aiPlayer.playerRef?.get()?.onPhraseState(
                    stuckMode,
                    measureIndex.element,
                    noteIndex.element,
                    stateStep,
                    chordCount.element,
                    chordErrors.element,
                    playbackId,
                )
            }
            12 -> {
                // Only an element of exactly 1 becomes true, so 0 and 2 both give false.
                aiPlayer.playerRef?.get()?.onStepChanged(
                    measureIndex.element,
                    noteIndex.element,
                    phraseA.element,
                    phraseB.element,
                    phraseC.element,
                    phraseD.element == 1,
                    playbackId,
                )
            }
        }
    }
}
