/*
 * Passes a message to highlightElements, only when the view is a SheetPlayerView.
 */
package app.ai

import renrevel.library.sheetplayer.SheetPlayerView

internal suspend fun AiPlayer.highlightStuckElements(message: String) {
    (sheetViewRef?.get() as? SheetPlayerView)?.highlightElements(message)
}
