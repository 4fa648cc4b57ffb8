/*
 * Passes the view's current render options to the cursor state listener, if the callback still
 * yields one.
 */
package renrevel.library.sheetplayer

import app.score.CursorStateListener

internal fun notifyCursorListenerTask(view: SheetPlayerView) {
    val callback = view.getCursorStateCallback()
    if (callback != null) {
        val listener: CursorStateListener? = callback.get()
        listener?.onCursorUpdate(view.getRenderOptions())
    }
}
