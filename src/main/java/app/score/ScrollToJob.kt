/*
 * Forwards a lyric position and bar line, plus a page number and page count, to the cursor
 * listener's showNoteRange.
 */
package app.score

import kotlinx.coroutines.CoroutineScope

private class ScrollToJob(private val sheetPlayer: SheetPlayer, private val direction: Int, private val lyricTag: Int, private val lyricWord: Int, private val barLine: Int, private val page: Int, private val pages: Int) {
    operator fun invoke(job: CoroutineScope) {
        // Nothing is delivered when the reference is absent or yields null.
        sheetPlayer.cursorListenerRef?.get()
            ?.showNoteRange(direction, lyricTag, lyricWord, barLine, page, pages)
    }

}
