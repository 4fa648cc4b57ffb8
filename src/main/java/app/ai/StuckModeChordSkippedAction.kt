/*
 * Colors the notes named by text with the AiPlayer's accent color on the sheet view.
 */
package app.ai

import renrevel.library.sheetplayer.SheetPlayerView

internal class StuckModeChordSkippedAction(private val ai: AiPlayer, private val text: String) {
    fun run() {
        (ai.sheetViewRef?.get() as? SheetPlayerView)?.setNoteColor(text, ai.colorAccent)
    }
}
