/*
 * Holds an observable icon and title that a view can bind to.
 */
package app.courseitem

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableField

class CardBindings {
    val icon = ObservableField<Drawable>()
    val title = ObservableField<String>()
}
