/*
 * Logs a JavaScript message at info level, unless the view is destroyed or the message is null.
 */
package renrevel.library.sheetplayer

import android.util.Log

internal suspend fun javascriptLogCoroutine (
    view: SheetPlayerView,
    message: String?) {
    if (view.isDestroyed() || message == null)
        return
    try {
        val logString = "javascript Log: " + message
        Log.i("[SheetPlayerView]", logString)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
