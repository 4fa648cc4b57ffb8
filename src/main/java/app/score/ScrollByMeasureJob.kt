/*
 * Forwards a scroll step, with its direction, lyric position, bar line and moved measure count, to
 * the cursor listener's playNoteAt.
 */
package app.score

import kotlinx.coroutines.CoroutineScope

private class ScrollByMeasureJob(private val sheetPlayer: SheetPlayer, private val direction: Int, private val lyricTag: Int, private val lyricWord: Int, private val barLine: Int, private val measuresMoved: Int) {
    operator fun invoke(job: CoroutineScope) {
        // If no listener is set or get() returns null, the event is dropped.
        sheetPlayer.cursorListenerRef?.get()
            ?.playNoteAt(direction, lyricTag, lyricWord, barLine, measuresMoved)
    }

}
