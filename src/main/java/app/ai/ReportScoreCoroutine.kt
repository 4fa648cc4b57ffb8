// SuspendLambda is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ai

import renrevel.library.ai.StuckMode
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Optionally restarts detection, then shows a score report on the player for one report type only.
 */
internal class ReportScoreCoroutine(
    val aiPlayer: AiPlayer,
    val reportType: Int,
    val modeIndex: Int,
    val passed: Boolean,
    val score: Int,
    val stats: IntArray,
    val time: Long,
    val detail: String,
    d: Continuation<Any?>?,
) : SuspendLambda(2, d), Function2<CoroutineScope, Continuation<Unit>, Any?> {


    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A missing view counts as false, so no restart happens.
        val v = aiPlayer.sheetViewRef?.get()?.loopABDragEnabledWhileStopped ?: false
        if (v) {
            // This runs before the reportType check, so it happens for every report type.
            aiPlayer.restartDetect(aiPlayer.getMode(), true)
        }
        // Only report type 6 reaches the player; any other type does nothing beyond the restart
        // step.
        if (reportType == 6) {
            // modeIndex must be a valid index into StuckMode.values() and stats must hold at least
            // 6 entries, otherwise an exception is thrown. stats[0] to stats[5] fill the six
            // numeric slots in order after score.
            aiPlayer.playerRef?.get()?.onShowReport(
                StuckMode.values()[modeIndex],
                passed,
                score,
                stats[0],
                stats[1],
                stats[2],
                stats[3],
                stats[4],
                stats[5],
                time,
                detail,
            )
        }
        return Unit
    }

    /**
     * Runs a new copy with the same fields, bound to completion, straight away.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        return ReportScoreCoroutine(
            aiPlayer,
            reportType,
            modeIndex,
            passed,
            score,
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
        return ReportScoreCoroutine(
            aiPlayer,
            reportType,
            modeIndex,
            passed,
            score,
            stats,
            time,
            detail,
            completion as Continuation<Any?>?,
        ) as Continuation<Unit>
    }
}
