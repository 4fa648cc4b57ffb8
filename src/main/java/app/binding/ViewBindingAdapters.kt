/*
 * Data-binding adapters for two XML attributes: one adds or clears an overlay on any view from a
 * float value, the other switches strike-through on a TextView from a boolean.
 */
package app.binding

import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView

import androidx.databinding.BindingAdapter

import kotlin.jvm.JvmStatic

object ViewBindingAdapters {

    @JvmStatic
    @BindingAdapter(value = ["ht_set_saturation"], requireAll = false)
    fun setSaturation(view: View, saturation: Float) {
        // At 1 or above, the overlay is sized to the view's measured width and height. Below 1,
        // all overlay drawables on the view are removed.
        if (saturation >= 1) {
            val whiteOverlay = ColorDrawable(Color.parseColor("#cc000000"))
            whiteOverlay.setBounds(0, 0, view.measuredWidth, view.measuredHeight)
            view.overlay.add(whiteOverlay)
        } else {
            view.overlay.clear()
        }
    }


    @JvmStatic
    @BindingAdapter(value = ["peldanex_text_middle_line"], requireAll = false)
    fun setMiddleLine(view: TextView, value: Boolean) {
        if (value) {
            view.paintFlags = view.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            view.paintFlags = view.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
    }
}
