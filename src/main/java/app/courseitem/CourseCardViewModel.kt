/*
 * Exposes a course item as an observable title, alpha and icon for a card, all derived from the
 * wrapped data object. The init block fills them once, with a null title becoming an empty string.
 * updateProgress writes the new state and progress into that same data object, so other holders of
 * it see the change, and then recomputes alpha and icon.
 */
package app.courseitem

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableField
import app.util.ResourceUtil
import com.peldanex.app.R
import com.peldanex.app.bean.ItemCourseData

class CourseCardViewModel(val data: ItemCourseData){
    val title = ObservableField<String>()
    val alpha = ObservableField<Float>()
    val icon = ObservableField<Drawable>()

    init {
        title.set(data.title ?: "")
        alpha.set(if (isActive()) 1f else 0.6f)
        updateIcon()
    }

    private fun updateIcon() {
        if (data.state == 1 || data.state == 2) {
            val resId = when (data.vtype) {
                1 -> R.drawable.ic_card_type_video
                2 -> if (data.progress == "100") R.drawable.ic_card_type_score_finish
                else R.drawable.ic_card_type_score_progress
                3 -> if (data.progress == "100") R.drawable.ic_card_type_score_finish
                else R.drawable.ic_card_type_score_progress
                else -> null
            }
            icon.set(resId?.let { ResourceUtil.getDrawableRes(it) })
        }
    }

    fun isActive(): Boolean = data.state == 1 || data.state == 2

    fun updateProgress(progress: Float, state: Int) {
        data.state = state
        // The fraction is truncated, so 99.9 is stored as "99" and 100.7 as "100", the only string
        // the icon check treats as finished.
        data.progress = progress.toInt().toString()
        alpha.set(if (isActive()) 1f else 0.6f)
        updateIcon()
    }
}
