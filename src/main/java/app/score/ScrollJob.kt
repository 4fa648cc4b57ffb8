/*
 * Forwards a direction and lyric tag and word to the cursor listener's seekToTime, and is skipped
 * when no listener resolves.
 */
package app.score

import kotlinx.coroutines.CoroutineScope

private class ScrollJob(private val sheetPlayer: SheetPlayer, private val direction: Int, private val lyricTag: Int, private val lyricWord: Int) {
    operator fun invoke(job: CoroutineScope) {
        sheetPlayer.cursorListenerRef?.get()
            ?.seekToTime(direction, lyricTag, lyricWord)
    }

}
