package homestate

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableField
import app.util.ResourceUtil
import com.peldanex.app.R

/**
 * The backgrounds of the home navigation icons: entry 0 (course) is fourthDrawable, entry 1 (music)
 * firstDrawable, entry 2 (theory) thirdDrawable, as include_home_navigation_layout binds them.
 */
class HomeDrawableStates {
    val firstDrawable = ObservableField<Drawable>()
    val thirdDrawable = ObservableField<Drawable>()
    val fourthDrawable = ObservableField<Drawable>()

    init {
        select(0)
    }

    /** Marks navigation entry [index] (0..2) selected and the others not. */
    fun select(index: Int) {
        listOf(fourthDrawable, firstDrawable, thirdDrawable).forEachIndexed { i, field ->
            field.set(ResourceUtil.getDrawableRes(if (i == index) R.drawable.home_nav_selected else R.drawable.home_nav_normal))
        }
    }
}
