// SuspendLambda is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ai

import renrevel.library.sheetplayer.SheetPlayerView
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Sets an A-B loop range and an enabled track on the sheet view, then reports the same range and
 * track to the player, all in one pass with no suspension point.
 */
internal class AiSetLoopABCoroutine(
    val startMeasure: Int,
    val aiPlayer: AiPlayer,
    val trackIndex: Int,
    val startBeat: Int,
    val endMeasure: Int,
    val endBeat: Int,
    d: Continuation<Any?>?,
) : SuspendLambda(2, d), Function2<CoroutineScope, Continuation<Unit>, Any?> {


    /**
     * The incoming result is ignored, and the body finishes by returning Unit.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The safe cast leaves view null when the reference is null, when get() returns null or
        // when the object is not a SheetPlayerView; the player is still notified in that case.
        val view = aiPlayer.sheetViewRef?.get() as? SheetPlayerView
        // A negative start removes the loop range.
        if (startMeasure < 0) {
            // All four -1 values go to the view whatever startBeat, endMeasure and endBeat hold.
            view?.setLoopRange(-1, -1, -1, -1)
            view?.setEnabledTrack(trackIndex)
        } else {
            // Here the track is enabled before the range is set, which is the reverse of the
            // clearing branch; keep each order as written.
            view?.setEnabledTrack(trackIndex)
            view?.setLoopRange(startMeasure, startBeat, endMeasure, endBeat)
        }
        // The player gets the raw arguments in both branches: startMeasure -1 with startBeat 2
        // reports (-1, 2, …) even though the view was given all -1s.
        aiPlayer.playerRef?.get()?.onRangeChanged(startMeasure, startBeat, endMeasure, endBeat, trackIndex)
        return Unit
    }

    /**
     * Ignores scope, builds a fresh copy bound to completion and runs its body at once.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        return AiSetLoopABCoroutine(
            startMeasure,
            aiPlayer,
            trackIndex,
            startBeat,
            endMeasure,
            endBeat,
            completion as Continuation<Any?>?,
        ).invokeSuspend(Result.success(Unit))
    }

    /**
     * Ignores value and returns a new copy bound to completion without running it.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return AiSetLoopABCoroutine(
            startMeasure,
            aiPlayer,
            trackIndex,
            startBeat,
            endMeasure,
            endBeat,
            completion as Continuation<Any?>?,
        ) as Continuation<Unit>
    }
}
