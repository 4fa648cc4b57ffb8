/*
 * Registers data binding adapters for three layout attributes. One loads an image URL into an
 * ImageView, one sets a lecture progress view, and one switches a shadow card between a selected
 * and an unselected style. Each adapter is a JvmStatic method on the object, as data binding
 * requires for static adapters. The card styles read their sizes from dimension resources through
 * ResourceUtil.
 */
package ui.binding

import android.graphics.Color
import android.os.Build
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import app.util.ImageLoader
import app.util.ResourceUtil
import com.peldanex.app.R
import com.peldanex.app.widgets.LectureProgressView
import com.peldanex.basemodule.views.shadow.ShadowConstraintLayout
import kotlin.jvm.JvmStatic

object BindingAdapters {


    @JvmStatic
    @BindingAdapter(value = ["ht_load_image"], requireAll = false)
    fun loadImage(view: ImageView, image: String?) {
        ImageLoader.load(view.context, view, image)
    }

    @JvmStatic
    @BindingAdapter(value = ["ht_set_lecture_progreee"], requireAll = false)
    fun setLectureProgress(lectureProgressView: LectureProgressView, progress: Float) {
        // The float progress is truncated toward zero, so 42.9 is displayed as 42.
        lectureProgressView.setProgress(progress.toInt())
    }

    @JvmStatic
    @BindingAdapter("ht_set_lecture_is_select")
    fun setLectureSelected(card: ShadowConstraintLayout, selected: Boolean) {
        // When selected, the card gets a white border and visible shadow. The outline shadow color
        // setters exist only on API 28 and later, so older devices keep their default shadow tint.
        if (selected) {
            card.setShadowAlpha(ResourceUtil.getDimenRes(R.dimen.shadowAlpha_5))
            card.setShadowElevation(
                ResourceUtil.getDimenRes(R.dimen.shadowElevation_5).toInt()
            )
            card.setBorderColor(Color.WHITE)
            card.setBorderWidth(
                ResourceUtil.getDimenRes(R.dimen.shadowBorderWidth_6).toInt()
            )
            card.setShowBorderOnlyBeforeL(false)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                card.outlineSpotShadowColor = Color.WHITE
                card.outlineAmbientShadowColor = Color.WHITE
            }
        } else {
            // When unselected, the card's border is made transparent with zero width and its
            // shadow alpha is taken from the zero dimension resource.
            card.setShadowAlpha(ResourceUtil.getDimenRes(R.dimen.shadowAlpha_0))
            card.setShadowElevation(
                ResourceUtil.getDimenRes(R.dimen.shadowAlpha_0).toInt()
            )
            card.setBorderColor(Color.TRANSPARENT)
            card.setBorderWidth(0)
            card.setShowBorderOnlyBeforeL(true)
        }
    }

}
