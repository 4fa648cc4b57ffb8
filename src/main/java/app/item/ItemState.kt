/*
 * Wraps one optional item in observable fields for data binding. Its title, description, image,
 * progress and a visibility code are copied once at construction. The visibility can later be
 * overridden with setState, and the active flag is only posted for items in state 1 or 2.
 */
package app.item

import androidx.databinding.ObservableField
import app.model.item.Describable
import com.peldanex.app.bean.TwoData

class ItemState(val item: TwoData?, val position: Int) : Describable {
    val titleLive = ObservableField<String>()
    val descLive = ObservableField<String>()
    val imageLive = ObservableField<String>()
    val progressLive = ObservableField<Float>()
    val stateLive = ObservableField<Int>()
    val activeLive = ObservableField<Boolean>()
    val inactiveLive = ObservableField<Boolean>()
    var dirty = false
    override fun describe(): String = "${item?.hashCode()?:0}"

    init {
        // With a null item, every observable field stays null.
        item?.apply {
            titleLive.set(title ?: "")
            descLive.set(desc ?:"")
            imageLive.set(img ?: "")
            inactiveLive.set(!isActive)
            // Progress that is missing or cannot be parsed as a number becomes 0F, so "abc" gives
            // 0.
            progressLive.set(progress?.toFloatOrNull() ?: 0F)
            // 8 hides the state unless the item is in state 1 or 2
            val visibility = if ((state ?: 0) != 1 && (state ?: 0) != 2) 8 else 0
            stateLive.set(visibility)
            if (visibility == 0) progressLive.set(progress?.toFloatOrNull() ?: 0F)
        }
    }


    fun setState(vi: Int) {
        stateLive.set(vi)
    }

    /**
     * True only when the item's state is 1 or 2. A null item gives false.
     */
    val isActive get() = item?.state == 1 || item?.state == 2

    fun postActive(state: Boolean) {
        // Inactive items never get a value, so activeLive stays null for them.
        if (isActive) activeLive.set(state)
    }
}
