// SuspendLambda is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ai

import renrevel.library.sheetplayer.SheetPlayerView
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Shows a star count on the sheet, notifies the player of it, or both, depending on two flags.
 */
internal class ShowStarsCoroutine(
    val showOnSheet: Boolean,
    val aiPlayer: AiPlayer,
    val stars: Int,
    val notifyPlayer: Boolean,
    d: Continuation<Any?>?,
) : SuspendLambda(2, d), Function2<CoroutineScope, Continuation<Unit>, Any?> {


    /**
     * The result is unused, and the body returns Unit after at most two calls.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The two flags are independent: with both true, showStars and then onCombo get the same
        // count; with both false, nothing happens. The view is skipped if it is not a
        // SheetPlayerView.
        if (showOnSheet) {
            (aiPlayer.sheetViewRef?.get() as? SheetPlayerView)?.showStars(stars)
        }
        if (notifyPlayer) {
            aiPlayer.playerRef?.get()?.onCombo(stars)
        }
        return Unit
    }

    /**
     * Runs a fresh copy bound to completion at once.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        return ShowStarsCoroutine(
            showOnSheet,
            aiPlayer,
            stars,
            notifyPlayer,
            completion as Continuation<Any?>?,
        ).invokeSuspend(Result.success(Unit))
    }

    /**
     * Returns an unstarted copy bound to completion; value is unused.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ShowStarsCoroutine(
            showOnSheet,
            aiPlayer,
            stars,
            notifyPlayer,
            completion as Continuation<Any?>?,
        ) as Continuation<Unit>
    }
}
