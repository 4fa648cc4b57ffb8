// SuspendLambda is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ai

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Passes a note-result string unchanged to the sheet view.
 */
internal class ReportNotesCallbackCoroutine(
    val aiPlayer: AiPlayer,
    val noteResults: String,
    d: Continuation<Any?>?,
) : SuspendLambda(2, d), Function2<CoroutineScope, Continuation<Unit>, Any?> {


    /**
     * Unlike the other view calls, this one uses no cast; the call is skipped when the reference
     * or its get() is null.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        aiPlayer.sheetViewRef?.get()?.setNoteResults(noteResults)
        return Unit
    }

    /**
     * Runs a fresh copy bound to completion at once; scope is unused.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        return ReportNotesCallbackCoroutine(
            aiPlayer,
            noteResults,
            completion as Continuation<Any?>?,
        ).invokeSuspend(Result.success(Unit))
    }

    /**
     * Returns an unstarted copy bound to completion; value is unused.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ReportNotesCallbackCoroutine(
            aiPlayer,
            noteResults,
            completion as Continuation<Any?>?,
        ) as Continuation<Unit>
    }
}
