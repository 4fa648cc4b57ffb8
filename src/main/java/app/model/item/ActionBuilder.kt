/*
 * Collects settings for an action view, such as text, width, margins, text colour, visibility,
 * line limit and click listener. Each setter returns the builder so calls can chain. Construction
 * seeds most fields from a shared action config when one is registered. Where a config value is
 * null, the field keeps its own default, and any setter called later overrides both.
 */
package app.model.item

import android.view.View
import app.model.status.LoadStates.LoadState
import com.peldanex.basemodule.BaseModuleIds
import com.peldanex.basemodule.views.htrecyclerview.recycler.HTDataBindingRecyclerView
import androidx.annotation.DrawableRes

class ActionBuilder {
    @JvmField
    var width: Int = 0

    @JvmField
    var text: CharSequence?=null

    @JvmField
    var contentDescription: String?=null

    /**
     * Starts from a module-wide default, which the shared config may replace.
     */
    @JvmField
    var marginStart: Int = BaseModuleIds.Defaults.actionMarginStart

    @JvmField
    var marginStart2: Int = 0

    @JvmField
    var tag: String?=null

    @JvmField
    @DrawableRes
    var iconResId: Int = -1

    @JvmField
    var visibility = View.VISIBLE

    @JvmField
    var maxLines: Int = Int.MAX_VALUE

    @JvmField
    var textColor: Int = 8

    /**
     * The shared config never sets this value, and no setter here changes it.
     */
    @JvmField
    var status: LoadState = LoadState.COMPLETE

    @JvmField
    var clickListener: View.OnClickListener? = null

    init {
        // start from the globally configured defaults when present
        if (HTDataBindingRecyclerView.configLists().actionConfig() != null) {
            text = HTDataBindingRecyclerView.configLists().actionConfig()?.text ?: text
            tag = HTDataBindingRecyclerView.configLists().actionConfig()?.tag ?: tag
            contentDescription = HTDataBindingRecyclerView.configLists().actionConfig()?.contentDescription ?: contentDescription
            visibility = HTDataBindingRecyclerView.configLists().actionConfig()?.visibility ?: visibility
            width = HTDataBindingRecyclerView.configLists().actionConfig()?.width ?: width
            marginStart = HTDataBindingRecyclerView.configLists().actionConfig()?.marginStart ?: marginStart
            maxLines = HTDataBindingRecyclerView.configLists().actionConfig()?.maxLines ?: maxLines
            textColor = HTDataBindingRecyclerView.configLists().actionConfig()?.textColor ?: textColor
            marginStart2 = HTDataBindingRecyclerView.configLists().actionConfig()?.marginStart2 ?: marginStart2
        }
    }



    /**
     * Every setter assigns one field and returns this, so
     * ActionBuilder().setText("Retry").setWidth(80) builds in one chain.
     */
    fun setMaxLines(g: Int): ActionBuilder {
        this.maxLines = g
        return this
    }
    fun setWidth(e: Int): ActionBuilder {
        this.width = e
        return this
    }

    fun setClickListener(i: View.OnClickListener?): ActionBuilder {
        this.clickListener = i
        return this
    }

    fun setVisibility(d: Int): ActionBuilder {
        this.visibility = d
        return this
    }

    fun setText(c: CharSequence?): ActionBuilder {
        this.text = c
        return this
    }


    fun setTextColor(h: Int): ActionBuilder {
        this.textColor = h
        return this
    }

    fun setContentDescription(b: String?): ActionBuilder {
        this.contentDescription=b
        return this
    }


    fun setMarginStart2(l: Int): ActionBuilder {
        this.marginStart2 = l
        return this
    }

    fun setTag(a: String?): ActionBuilder {
        this.tag = a
        return this
    }

    fun setMarginStart(f: Int): ActionBuilder {
        this.marginStart = f
        return this
    }

}
