package homestate

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableField

/** An icon and a title that a layout shows: the drawer's VIP badge and nickname, a music tab's title. */
class KeyColor {
    val icon = ObservableField<Drawable>()
    val title = ObservableField<String>("")
}
