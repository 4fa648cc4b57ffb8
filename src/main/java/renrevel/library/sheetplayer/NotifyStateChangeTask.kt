package renrevel.library.sheetplayer

import app.score.IndexListener

/**
 * Reports the page's messy index to the index listener.
 */
internal fun notifyStateChangeTask(view: SheetPlayerView, messyIndex: Int) {
    if (view.getMessyCallback() != null && view.getMessyCallback()?.get() != null) {
        val indexListener: IndexListener? = view.getMessyCallback()?.get()
        indexListener?.onIndex(messyIndex)
    }
}
