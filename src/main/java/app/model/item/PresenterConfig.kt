/*
 * Describes a presenter's size, margin, label and load status in two kinds, chosen by which
 * constructor is used. The no-argument constructor marks it TYPE_PRIMARY and copies label, width,
 * height and margin from a shared presenter config when one is present. The layout-resource
 * constructor marks it TYPE_SECONDARY and leaves every other field at its default. Setters return
 * the instance so calls can chain.
 */
package app.model.item

import app.model.status.LoadStates.LoadState
import com.peldanex.basemodule.views.htrecyclerview.recycler.HTDataBindingRecyclerView
import androidx.annotation.AnyRes

class PresenterConfig {
    @Retention(AnnotationRetention.SOURCE)
    annotation class ConfigSource

    companion object {
         const val TYPE_PRIMARY = 1
         const val TYPE_SECONDARY = 2
    }

    @JvmField
    var width: Int = 0

    @JvmField
    var margin: Int = 0


    @JvmField
    var height: Int = 0

    @JvmField
    var label: String?=null
    /**
     * Starts as INITIALING; neither constructor nor any setter here changes it.
     */
    @JvmField
    var status: LoadState = LoadState.INITIALING

    @JvmField
    var type: Int = TYPE_PRIMARY


    @JvmField
    var layoutRes: Int = 0
    /**
     * Takes no values from the shared config, so width, height, margin and label stay 0 or null
     * unless set later.
     */
    constructor(@AnyRes layoutRes:Int){
        type= TYPE_SECONDARY
        this.layoutRes = layoutRes
    }
    constructor(){
        type= TYPE_PRIMARY
        // start from the globally configured defaults when present
        if (HTDataBindingRecyclerView.configLists().presenterConfig() != null) {
            label = HTDataBindingRecyclerView.configLists().presenterConfig()?.label ?: label
            width = HTDataBindingRecyclerView.configLists().presenterConfig()?.width ?: width
            height = HTDataBindingRecyclerView.configLists().presenterConfig()?.height ?: height
            margin = HTDataBindingRecyclerView.configLists().presenterConfig()?.margin ?: margin
        }
    }
    fun setHeight(d: Int): PresenterConfig {
        this.height = d
        return this
    }

    fun setMargin(e: Int): PresenterConfig {
        this.margin = e
        return this
    }
    fun setLabel(c: String?): PresenterConfig {
        this.label = c
        return this
    }
    fun setWidth(c: Int): PresenterConfig {
        this.width = c
        return this
    }

}
