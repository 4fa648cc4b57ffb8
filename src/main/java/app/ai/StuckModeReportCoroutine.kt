// SuspendLambda is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ai

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Optionally restarts detection, then sends a summary to the player for one report type only.
 */
internal class StuckModeReportCoroutine(
    val aiPlayer: AiPlayer,
    val reportType: Int,
    val stats: IntArray,
    val time: Long,
    val detail: String,
    d: Continuation<Any?>?,
) : SuspendLambda(2, d), Function2<CoroutineScope, Continuation<Unit>, Any?> {


    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A missing view counts as false and skips the restart; otherwise the restart runs for
        // every report type.
        val v = aiPlayer.sheetViewRef?.get()?.loopABDragEnabledWhileStopped ?: false
        if (v) {
            aiPlayer.restartDetect(aiPlayer.getMode(), true)
        }
        // Only report type 9 produces a summary.
        if (reportType == 9) {
            // stats must hold at least 9 entries, otherwise an exception is thrown. stats[0]
            // becomes a Boolean, so 0 gives false and any other value such as 3 gives true;
            // stats[1] to stats[8] pass through as integers.
            aiPlayer.playerRef?.get()?.onSummary2(
                stats[0] != 0,
                stats[1],
                stats[2],
                stats[3],
                stats[4],
                stats[5],
                stats[6],
                stats[7],
                stats[8],
                time,
                detail,
            )
        }
        return Unit
    }

    /**
     * Runs a new copy bound to completion straight away; scope is unused.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        return StuckModeReportCoroutine(
            aiPlayer,
            reportType,
            stats,
            time,
            detail,
            completion as Continuation<Any?>?,
        ).invokeSuspend(Result.success(Unit))
    }

    /**
     * Returns an unstarted copy bound to completion; value is unused.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return StuckModeReportCoroutine(
            aiPlayer,
            reportType,
            stats,
            time,
            detail,
            completion as Continuation<Any?>?,
        ) as Continuation<Unit>
    }
}
