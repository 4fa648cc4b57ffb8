/*
 * Data-binding adapters that push layout attribute values onto views. Two of them show, hide or
 * clear keyboard tips, and the third fades and slides a view in or out over 250 ms.
 */
package app.binding2

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import androidx.databinding.BindingAdapter
import com.peldanex.basemodule.views.KeyboardWidget

object BindingAdapters {
    @BindingAdapter(value = ["keyboard_tips_notes"], requireAll = false)
    @JvmStatic
    fun bindKeyboardTips(view: KeyboardWidget, t: Pair<List<Int>, Boolean>?) {
        // A null pair or a null list does nothing. Otherwise every listed index gets
        // showTip(index, false) when the flag is true, or hideTip(index) when it is false.
        t?.first?.forEach {
            if (t.second) view.showTip(it, false) else view.hideTip(it)
        }
    }

    @BindingAdapter(value = ["keyboard_tips_notes_reset_all"], requireAll = false)
    @JvmStatic
    fun resetKeyboardTips(view: KeyboardWidget, index: Int) {
        // Any change to the bound value clears every tip at once.
        view.hideAllTips()
    }

    @BindingAdapter(value = ["view_animation_alpha_transY_is_show"], requireAll = false)
    @JvmStatic
    fun animateShowHide(view: View, isShow: Boolean) {
        val start = if (isShow) 0f else 1f
        val end = if (isShow) 1f else 0f
        // When showing, the view slides up from one full height below its place to 0 while alpha
        // goes 0 to 1. For example, a height of 120 gives translationY 120 to 0. Hiding runs both
        // animations in reverse. Before layout the height is 0, so the view only fades.
        val startY = if (isShow) view.height * 1f else 0f
        val endY = if (!isShow) view.height * 1f else 0f

        val alpha = ObjectAnimator.ofFloat(view, "alpha", start, end).apply {
            duration = 250
        }
        val translation = ObjectAnimator.ofFloat(view, "translationY", startY, endY).apply {
            duration = 250
        }
        AnimatorSet().apply {
            playTogether(alpha, translation)
            start()
        }
    }

}
