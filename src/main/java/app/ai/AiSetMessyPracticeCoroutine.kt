// SuspendLambda is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ai

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Forwards a messy-practice event to the player and picks the callback from a shared integer
 * state.
 */
internal class AiSetMessyPracticeCoroutine(
    val state: Ref.IntRef,
    val aiPlayer: AiPlayer,
    val step: Ref.IntRef,
    val time: Long,
    d: Continuation<Any?>?,
) : SuspendLambda(2, d), Function2<CoroutineScope, Continuation<Unit>, Any?> {


    override fun invokeSuspend(result: Result<Any?>): Any? {
        // state.element and step.element are read when this body runs, not when the object was
        // built, so later writes to the shared refs are seen. A state of 0 calls onMessyChanged, 1
        // calls onMessyEnd and 2 calls onMessyStart; any other value sends nothing. For example,
        // state 2 with step 3 calls onMessyStart(3, time).
        when (state.element) {
            1 -> {
                aiPlayer.playerRef?.get()?.onMessyEnd(step.element, time)
            }
            0 -> {
                aiPlayer.playerRef?.get()?.onMessyChanged(step.element, time)
            }
            2 -> {
                aiPlayer.playerRef?.get()?.onMessyStart(step.element, time)
            }
        }
        return Unit
    }

    /**
     * The new copy shares the same Ref objects, so it sees the same state and step values; it runs
     * at once.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        return AiSetMessyPracticeCoroutine(
            state,
            aiPlayer,
            step,
            time,
            completion as Continuation<Any?>?,
        ).invokeSuspend(Result.success(Unit))
    }

    /**
     * Builds a copy bound to completion that shares the same refs without running it; value is
     * unused.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return AiSetMessyPracticeCoroutine(
            state,
            aiPlayer,
            step,
            time,
            completion as Continuation<Any?>?,
        ) as Continuation<Unit>
    }
}
