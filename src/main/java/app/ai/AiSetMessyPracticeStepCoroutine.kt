// SuspendLambda is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ai

import renrevel.library.ai.PracticeStep
import renrevel.library.ai.StepState
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Sends a single practice-step update, with its step state, the done, current and pending step
 * arrays and the start and end positions, to the player's onMeasureStep.
 */
internal class AiSetMessyPracticeStepCoroutine(
    val aiPlayer: AiPlayer,
    val stepIndex: Int,
    val step: Ref.ObjectRef<PracticeStep>,
    val isFinished: Boolean,
    val stepState: Ref.ObjectRef<StepState>,
    val doneSteps: Ref.ObjectRef<Array<PracticeStep>>,
    val currentSteps: Ref.ObjectRef<Array<PracticeStep>>,
    val pendingSteps: Ref.ObjectRef<Array<PracticeStep>>,
    val startPositions: IntArray,
    val endPositions: IntArray,
    d: Continuation<Any?>?,
) : SuspendLambda(2, d), Function2<CoroutineScope, Continuation<Unit>, Any?> {


    /**
     * The four ObjectRef fields are dereferenced only at this moment, so the player receives
     * whatever step, state and arrays the refs hold when the body runs, not when the object was
     * built. The two IntArrays are passed as the same objects this instance holds. If playerRef or
     * its get() is null, nothing is sent.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        aiPlayer.playerRef?.get()?.onMeasureStep(
            stepIndex, step.element, isFinished, stepState.element,
            doneSteps.element, currentSteps.element, pendingSteps.element, startPositions, endPositions,
        )
        return Unit
    }

    /**
     * Ignores scope, copies every field into a new instance bound to completion and runs it
     * immediately.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        return AiSetMessyPracticeStepCoroutine(
            aiPlayer,
            stepIndex,
            step,
            isFinished,
            stepState,
            doneSteps,
            currentSteps,
            pendingSteps,
            startPositions,
            endPositions,
            completion as Continuation<Any?>?,
        ).invokeSuspend(Result.success(Unit))
    }

    /**
     * Returns a copy bound to completion that holds the same refs and arrays; value is unused and
     * nothing runs yet.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return AiSetMessyPracticeStepCoroutine(
            aiPlayer,
            stepIndex,
            step,
            isFinished,
            stepState,
            doneSteps,
            currentSteps,
            pendingSteps,
            startPositions,
            endPositions,
            completion as Continuation<Any?>?,
        ) as Continuation<Unit>
    }
}
