/*
 * Sets cursor flashing on the sheet view, and only when flash is true tells the player it is
 * ready.
 */
package app.ai

import renrevel.library.sheetplayer.SheetPlayerView

internal class StuckModeFlashCursorAction(private val ai: AiPlayer, private val flash: Boolean) {
    fun run() {
        (ai.sheetViewRef?.get() as? SheetPlayerView)?.flashCursor(flash)
        if (flash) ai.playerRef?.get()?.onReady()
    }
}
