/*
 * Holds an observable icon and title for data-bound views to watch.
 */
package ui2

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableField

class ViewStateHolder {
    val icon = ObservableField<Drawable> ()
    val title = ObservableField<String> ()
}
