/*
 * Collects popup settings through chainable setters that return the builder: title, label, size,
 * margin, gravity, colour and duration. Construction first copies title, colour and duration from
 * a shared popup config when one exists. It then always sets gravity to 17 and bottom margin to 0,
 * so those two ignore the config until a setter changes them.
 */
package app.model.item

import app.util2.AppUtils
import com.peldanex.basemodule.views.htrecyclerview.recycler.HTDataBindingRecyclerView
import androidx.annotation.DrawableRes
import androidx.annotation.AnyRes

class PopupBuilder {
    @JvmField
    var width: Int = 0

    @JvmField
    var maxWidth: Int = 0

    @JvmField
    var marginBottom: Int = 0

    @JvmField
    @DrawableRes
    var iconResId: Int = -1

    @JvmField
    var gravity: Int = 0

    @JvmField
    var title: String? = null

    @JvmField
    var label: String? = null

    @JvmField
    @AnyRes
    var duration: Int = 0

    @JvmField
    var colorRes: Int = 0

    fun setGravity(a: Int): PopupBuilder {
        this.gravity = a
        return this
    }

    fun setLabel(f: String?): PopupBuilder {
        this.label = f
        return this
    }

    fun setTitle(i: Int): PopupBuilder {
        // Resolves the string resource through the application. If no application is available,
        // the title becomes null and replaces any configured title.
        this.title = AppUtils.getApplication()?.getString(i)
        return this
    }

    fun setTitle(e: String?): PopupBuilder {
        this.title = e
        return this
    }

    fun setMaxWidth(i: Int): PopupBuilder {
        this.maxWidth = i
        return this
    }

    fun setColorRes(@AnyRes color: Int): PopupBuilder {
        this.colorRes = color
        return this
    }

    fun setMarginBottom(b: Int): PopupBuilder {
        this.marginBottom = b
        return this
    }

    fun setDuration(d: Int): PopupBuilder {
        this.duration = d
        return this
    }

    init {
        // start from the globally configured defaults when present
        if (HTDataBindingRecyclerView.configLists().popupConfig() != null) {
            // A null config value keeps the field's current default, so a config with no title
            // leaves title null.
            title = HTDataBindingRecyclerView.configLists().popupConfig()?.title ?: title
            colorRes = HTDataBindingRecyclerView.configLists().popupConfig()?.colorRes ?: colorRes
            duration = HTDataBindingRecyclerView.configLists().popupConfig()?.duration ?: duration
        }
        // These assignments run after the config copy, so every new builder starts with these
        // values.
        gravity = 17
        marginBottom = 0
    }
}
