package adapters

import android.view.View
import com.peldanex.basemodule.views.KeyboardWidget

/** Binding adapters of the practice screen (score_lecture_normal). */
object ScoreLectureBindingAdapters {

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Reminded keys (second = true) get a tip; passed keys (false) just clear the tips. */
    @JvmStatic
    fun setSelection(keyboard: KeyboardWidget, selection: Pair<List<Int>, Boolean>?) {
        keyboard.hideAllTips()
        if (selection != null && selection.second) {
            selection.first.forEach { keyboard.showTip(it, true) }
        }
    }

    /** A new run (count) stops the keys' blinking; the keys themselves stay laid out. */
    @JvmStatic
    fun setProgress(keyboard: KeyboardWidget, progress: Int) {
        keyboard.cancelAnimations()
    }
}
