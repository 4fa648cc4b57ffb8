/*
 * Supplies text_loading view holders for ActionBuilder cells. It takes a binding-typed
 * ClickListener rather than a View.OnClickListener, null by default, and hands it to each
 * LoadMoreViewHolder.
 */
package app.cell

import android.view.View
import app.binding2.TextLoadingBinding
import app.model.item.ActionBuilder
import app.ui.viewholder.LoadMoreViewHolder
import com.peldanex.basemodule.BaseModuleIds
import app.cell.listener.ClickListener

class ListenerCellFactory(private val clickListener: ClickListener<TextLoadingBinding>? = null) :
    CellViewHolderFactory<ActionBuilder, TextLoadingBinding>() {
    override fun getLayoutId() = BaseModuleIds.LayoutIds.text_loading

    override fun createViewHolder(view: View, viewDataBinding: TextLoadingBinding): LoadMoreViewHolder {
        return LoadMoreViewHolder(view, viewDataBinding, clickListener)
    }
}
