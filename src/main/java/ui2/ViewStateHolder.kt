package ui2

import android.graphics.drawable.Drawable
import androidx.databinding.x_2

/**
 * Both fields are vals, so each holder is created once per instance and never replaced.
 */
class ViewStateHolder {
    val icon = x_2<Drawable> ()
    val title = x_2<String> ()
}
