/*
 * Fans one note event out to every note callback, passing the on/off flag with its chord and note
 * indexes; a holder whose get() yields null is skipped.
 */
package app.score

import kotlinx.coroutines.CoroutineScope

private class NoteCallbackJob(private val sheetPlayer: SheetPlayer, private val noteState: Boolean, private val chordIndex: Int, private val noteIndex: Int) {
    operator fun invoke(job: CoroutineScope) {
        sheetPlayer.noteCallbacks.forEach {
            it.get()?.onNoteEvent(noteState, chordIndex, noteIndex)
        }
    }

}
