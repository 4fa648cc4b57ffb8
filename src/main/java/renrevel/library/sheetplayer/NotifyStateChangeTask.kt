package renrevel.library.sheetplayer

import app.score.IndexListener

/**
 * Reports the previous loop state, not the new one, to the index listener.
 */
internal fun notifyStateChangeTask(view: SheetPlayerView, oldLoopABState: Int) {
    if (view.getMessyCallback() != null && view.getMessyCallback()?.get() != null) {
        val indexListener: IndexListener? = view.getMessyCallback()?.get()
        indexListener?.onIndex(oldLoopABState)
    }
}
