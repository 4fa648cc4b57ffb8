/*
 * Parses a JSON control message from the page and, going by its type, launches one of four
 * coroutines on the main dispatcher: set a loop AB range, cancel it, place the cursor, or move to
 * the next chord.
 */
package renrevel.library.sheetplayer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

internal fun onPlayerControlTask(view: SheetPlayerView, data: String?) {
    try {
        // Once the view is destroyed, or when no message arrives, nothing happens.
        if (view.isDestroyed() || data == null) {
            return
        }
        view.logMessage("SheetPlayerView onPlayerControl($data, singleLineMode=${view.isSingleLineMode()})")
        val message: JSONObject = JSONObject(data)
        val type: String = message.getString("type")
        if (type == "loopABMeasure") {
            val startMeasure: Int = message.optInt("loopStartMeasure")
            // A missing index becomes -1, while a missing measure becomes 0.
            val startIndex = message.optInt("loopStartIndex", -1)
            val endMeasure: Int = message.optInt("loopEndMeasure")
            val endIndex = message.optInt("loopEndIndex", -1)
            GlobalScope.launch(Dispatchers.Main) {
                loopABMeasureCoroutine(view, startMeasure, startIndex, endMeasure, endIndex)
            }
        } else if (type == "loopABCancel") {
            GlobalScope.launch(Dispatchers.Main) {
                loopABCancelCoroutine(view)
            }
        } else if (type == "placeTo") {
            val measure: Int = message.optInt("measure")
            val index: Int = message.optInt("index")
            GlobalScope.launch(Dispatchers.Main) {
                playerControlCallbackCoroutine(view, measure, index)
            }
        } else if (type == "moveToNextChord") {
            GlobalScope.launch(Dispatchers.Main) {
                playerControlActionCoroutine(view)
            }
        }
    } catch (e: Exception) {
        // Malformed JSON or a missing type field throws and is only printed; an unknown type is
        // ignored.
        e.printStackTrace()
    }
}
