package renrevel.library.sheetplayer

import java.lang.ref.WeakReference
import app.score.MaskImageClickListener as MaskImageClickCallback

/**
 * message from JavaScript this is a callback if the mask image is clicked
 */
internal suspend fun onClickMaskImageCoroutine (
    view: SheetPlayerView,
    message: String?) {
    if (view.isDestroyed() || message == null)
        return
    view.logMessage("SheetPlayerView onClickMaskImage(" + message + ")")

    val maskCB: WeakReference<MaskImageClickCallback>? = view.getMaskImageClickCallback()
    // The callback is held weakly; once it has been collected, the click is only logged.
    maskCB?.get()?.onClick()
}
