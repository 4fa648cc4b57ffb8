/*
 * Copies a JSON cursor update from the page into the view's render options, then notifies the
 * cursor listener through the main dispatcher. Position and size are kept only while the cursor is
 * visible and are zeroed otherwise.
 */
package renrevel.library.sheetplayer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

internal fun onUpdateCursorTask(view: SheetPlayerView, data: String?) {
    try {
        if (view.isDestroyed() || data == null) {
            return
        }
        view.logMessage("SheetPlayerView onUpdateCursor($data, singleLineMode=${view.isSingleLineMode()})")
        val message: JSONObject = JSONObject(data)
        val cursorVisible: Boolean = message.optBoolean("visible")
        val measureIndex: Int = message.optInt("measureIndex")
        val noteIndex: Int = message.optInt("noteIndex")
        // optDouble gives NaN when percent is missing, while missing ints become 0 and visible
        // becomes false.
        val percent: Double = message.optDouble("percent")
        val options = view.getRenderOptions()
        options.visible = cursorVisible
        options.measureIndex = measureIndex
        options.noteIndex = noteIndex
        options.percent = percent
        if (cursorVisible) {
            val cursorX: Double = message.optDouble("x")
            val cursorY: Double = message.optDouble("y")
            val cursorWidth: Double = message.optDouble("width")
            val cursorHeight: Double = message.optDouble("height")
            options.x = cursorX
            options.y = cursorY
            options.width = cursorWidth
            options.height = cursorHeight
        } else {
            options.x = 0.0
            options.y = 0.0
            options.width = 0.0
            options.height = 0.0
        }
        // Notification runs on the main dispatcher after this call returns and reads the options
        // as they stand at that time.
        GlobalScope.launch(Dispatchers.Main) {
            notifyCursorListenerTask(view)
        }
    } catch (e: Exception) {
        // Malformed JSON fails at parsing, before any option changes, and is only printed.
        e.printStackTrace()
    }
}
