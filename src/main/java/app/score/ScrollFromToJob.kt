/*
 * Passes a new lyric position and bar line together with the previous ones to the cursor
 * listener's playRange.
 */
package app.score

import kotlinx.coroutines.CoroutineScope

private class ScrollFromToJob(private val sheetPlayer: SheetPlayer, private val direction: Int, private val lyricTag: Int, private val lyricWord: Int, private val barLine: Int, private val oldLyricTag: Int, private val oldLyricWord: Int, private val oldBarLine: Int) {
    operator fun invoke(job: CoroutineScope) {
        // The arguments keep the constructor order, new values before old, so swapping them
        // reverses the range.
        sheetPlayer.cursorListenerRef?.get()
            ?.playRange(direction, lyricTag, lyricWord, barLine, oldLyricTag, oldLyricWord, oldBarLine)
    }

}
