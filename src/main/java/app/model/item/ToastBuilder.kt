/*
 * Collects toast settings through chainable setters that return the builder: size limits,
 * background colour, gravity, duration, subtitle, a layout string, a title resource and a click
 * listener. Construction copies layout, duration, subtitle, gravity and setTitleRes from a shared
 * toast config when one exists. It then always sets maxHeight to 17 and backgroundColor to 0, so
 * those two never come from the config.
 */
package app.model.item

import android.view.View
import app.util2.AppUtils
import com.peldanex.basemodule.views.htrecyclerview.recycler.HTDataBindingRecyclerView
import androidx.annotation.DrawableRes

class ToastBuilder {
    @JvmField
    var width: Int = 0

    @JvmField
    var maxWidth: Int = 0

    @JvmField
    var maxHeight: Int = 0

    @JvmField
    var backgroundColor: Int = 0

    @JvmField
    var maxHeight2: Int = 0

    @JvmField
    var clickListener: View.OnClickListener? = null

    @JvmField
    @DrawableRes
    var iconResId: Int = -1

    @JvmField
    var gravity: Int = 0

    @JvmField
    var duration: String? = null

    @JvmField
    var subtitle: String? = null

    /**
     * Holds the value passed to setTitleRes(d); the shared config may also set it.
     */
    @JvmField
    var setTitleRes: Int = 0

    /**
     * Stored as text. The Int overload of setLayoutRes resolves a string resource into this field.
     */
    @JvmField
    var layoutRes: String? = null

    init {
        // start from the globally configured defaults when present
        if (HTDataBindingRecyclerView.configLists().toastConfig() != null) {
            layoutRes = HTDataBindingRecyclerView.configLists().toastConfig()?.layoutRes ?: layoutRes
            duration = HTDataBindingRecyclerView.configLists().toastConfig()?.duration ?: duration
            subtitle = HTDataBindingRecyclerView.configLists().toastConfig()?.subtitle ?: subtitle
            gravity = HTDataBindingRecyclerView.configLists().toastConfig()?.gravity ?: gravity
            setTitleRes = HTDataBindingRecyclerView.configLists().toastConfig()?.setTitleRes ?: setTitleRes
        }
        // Runs after the config copy, so these two values override anything configured until a
        // setter changes them.
        maxHeight = 17
        backgroundColor = 0
    }

    fun setMaxHeight(h: Int): ToastBuilder {
        this.maxHeight = h
        return this
    }


    fun setClickListener(l: View.OnClickListener?): ToastBuilder {
        this.clickListener = l
        return this
    }

    fun setLayoutRes(layoutRes: Int): ToastBuilder {
        // Looks up the string resource through the application and stores its text. If no
        // application is available, this stores null and replaces any configured layout.
        this.layoutRes = AppUtils.getApplication()?.getString(layoutRes)
        return this
    }

    fun setLayoutRes(layoutRes: String?): ToastBuilder {
        this.layoutRes = layoutRes
        return this
    }


    fun setDuration(b: String?): ToastBuilder {
        this.duration = b
        return this
    }

    fun setBackgroundColor(f: Int): ToastBuilder {
        this.backgroundColor = f
        return this
    }

    fun setMaxHeight2(j: Int): ToastBuilder {
        this.maxHeight2 = j
        return this
    }

    fun setSubtitle(c: String?): ToastBuilder {
        this.subtitle = c
        return this
    }

    fun setGravity(g: Int): ToastBuilder {
        this.gravity = g
        return this
    }

    fun setTitleRes(d: Int): ToastBuilder {
        // Only assigns the field; the resource id is not resolved here, unlike setLayoutRes(Int).
        this.setTitleRes = d
        return this
    }

}
