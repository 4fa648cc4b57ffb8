// SuspendLambda is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ai

import android.graphics.RectF
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Sends the player a single position update that carries an empty rectangle.
 */
internal class StuckModeRemindClearCoroutine(
    val aiPlayer: AiPlayer,
    d: Continuation<Any?>?,
) : SuspendLambda(2, d), Function2<CoroutineScope, Continuation<Unit>, Any?> {


    override fun invokeSuspend(result: Result<Any?>): Any? {
        // RectF() is the rectangle (0, 0, 0, 0), sent here together with the flag true.
        aiPlayer.playerRef?.get()?.onUpdatePos(RectF(), true)
        return Unit
    }

    /**
     * Runs a new instance bound to completion immediately; scope is unused.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        return StuckModeRemindClearCoroutine(
            aiPlayer,
            completion as Continuation<Any?>?,
        ).invokeSuspend(Result.success(Unit))
    }

    /**
     * Returns an unstarted copy bound to completion; value is unused.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return StuckModeRemindClearCoroutine(
            aiPlayer,
            completion as Continuation<Any?>?,
        ) as Continuation<Unit>
    }
}
