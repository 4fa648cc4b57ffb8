/*
 * Parses a JSON click message from JavaScript into a measure and index, logs it, then forwards the
 * click to the sheet player on the main thread.
 */
package renrevel.library.sheetplayer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import player.ISheetPlayer

/**
 * message from JavaScript with the clicked measure and index
 */
internal suspend fun onClickCallbackCoroutine (
    view: SheetPlayerView,
    message: String?) {
    try {
        if (view.isDestroyed() || message == null)
            return
        // A malformed message throws JSONException here, which the catch below prints instead of
        // propagating.
        val json = JSONObject(message)
        // optInt gives 0 for a missing key, so {"index":3} yields measure 0, index 3.
        val measure: Int = json.optInt("measure")
        val index: Int = json.optInt("index")
        val logString: String
        if (view.getSheetPlayer() != null) {
            logString = "SheetPlayerView onClickCallback(" + message +
                    ", singleLineMode=" +
                    view.isSingleLineMode() +
                    ", measure=" + measure +
                    ", index=" + index +
                    ", sheetPlayer=" + view.getSheetPlayer() + ")"
        } else {
            logString = "SheetPlayerView onClickCallback(" + message +
                    ", singleLineMode=" +
                    view.isSingleLineMode() +
                    ", measure=" + measure +
                    ", index=" + index +
                    ", sheetPlayer is null)"
        }

        view.logMessage(logString)

        // The player is read again inside the launched block, so a player removed before the block
        // runs is skipped.
        GlobalScope.launch(Dispatchers.Main) {
            val sheetPlayer: ISheetPlayer? = view.getSheetPlayer()
            sheetPlayer?.onClickMeasure(measure, index)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
