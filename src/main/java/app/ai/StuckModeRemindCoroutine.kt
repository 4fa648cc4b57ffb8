// SuspendLambda is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ai

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Gives the player a note map, then selects one chord note on the sheet view by measure, chord and
 * note index.
 */
internal class StuckModeRemindCoroutine(
    val aiPlayer: AiPlayer,
    val noteMap: HashMap<Int, Int>,
    val measureIndex: Int,
    val chordIndex: Int,
    val noteIndex: Int,
    d: Continuation<Any?>?,
) : SuspendLambda(2, d), Function2<CoroutineScope, Continuation<Unit>, Any?> {


    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The player call comes first and the view selection second; each is skipped on its own if
        // its reference or get() is null. The map is passed as the same object this instance
        // holds.
        aiPlayer.playerRef?.get()?.onNoteMap(noteMap)
        aiPlayer.sheetViewRef?.get()?.selectChordNote(measureIndex, chordIndex, noteIndex)
        return Unit
    }

    /**
     * Runs a copy with the same map and indexes, bound to completion, at once.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        return StuckModeRemindCoroutine(
            aiPlayer,
            noteMap,
            measureIndex,
            chordIndex,
            noteIndex,
            completion as Continuation<Any?>?,
        ).invokeSuspend(Result.success(Unit))
    }

    /**
     * Returns an unstarted copy bound to completion; value is unused.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return StuckModeRemindCoroutine(
            aiPlayer,
            noteMap,
            measureIndex,
            chordIndex,
            noteIndex,
            completion as Continuation<Any?>?,
        ) as Continuation<Unit>
    }
}
