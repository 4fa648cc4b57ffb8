/*
 * Routes a numeric code and optional text to the AiPlayer's sheet view; each call does nothing
 * when there is no view or it is not a SheetPlayerView. Codes 6 to 11 each call their own view
 * method and return, while codes 0, 1, 2 and 4 set note colors.
 */
package app.ai

import renrevel.library.sheetplayer.SheetPlayerView

internal class ColorAddAction(private val code: Int, private val ai: AiPlayer, private val text: String?) {
    fun run() {
        val code = code
        val color = text.orEmpty()
        // Codes 6 to 11 run before the empty-text check, so a null text still reaches the view as
        // an empty string.
        if (code == 6) {
            (ai.sheetViewRef?.get() as? SheetPlayerView)?.setStuckedChords(color)
            return
        } else if (code == 7) {
            (ai.sheetViewRef?.get() as? SheetPlayerView)?.setGrowupMessyJson(color)
            return
        } else if (code == 8) {
            (ai.sheetViewRef?.get() as? SheetPlayerView)?.setCursorVisibility(false)
            return
        } else if (code == 9) {
            val idx = ai.colorTranslucent
            (ai.sheetViewRef?.get() as? SheetPlayerView)?.addFastNotes(color, idx)
            return
        } else if (code == 10) {
            val idx = ai.colorTranslucent
            (ai.sheetViewRef?.get() as? SheetPlayerView)?.addSlowNotes(color, idx)
            return
        } else if (code == 11) {
            (ai.sheetViewRef?.get() as? SheetPlayerView)?.removeAddedNotes(color)
            return
        }
        val c = color
        // From here on, an empty text stops codes 0 to 5 before any view call.
        if (c.isNullOrEmpty()) return
        var mode = ai.colorPrimary
        when (code) {
            0 -> mode = ai.colorSecondary
            2 -> { (ai.sheetViewRef?.get() as? SheetPlayerView)?.setDisabledNotesColor(c); return }
            4 -> mode = ai.colorTertiary
        }
        // Code 1 keeps colorPrimary; code 3, code 5 and any code above 11 fall through and do
        // nothing.
        if (code == 0 || code == 1 || code == 4)
            (ai.sheetViewRef?.get() as? SheetPlayerView)?.setNoteColor(c, mode)
    }
}
