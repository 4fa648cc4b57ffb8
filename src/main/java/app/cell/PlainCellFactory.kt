/*
 * Supplies circle_loading view holders for ActionBuilder cells as LoadingFooterViewHolder
 * instances with no listener; the base factory inflates and binds the layout.
 */
package app.cell

import android.view.View
import app.binding2.CircleLoadingBinding
import app.model.item.ActionBuilder
import app.ui.viewholder.LoadingFooterViewHolder
import com.peldanex.basemodule.BaseModuleIds

class PlainCellFactory : CellViewHolderFactory<ActionBuilder, CircleLoadingBinding>() {
    override fun getLayoutId() = BaseModuleIds.LayoutIds.circle_loading

    override fun createViewHolder(view: View, viewDataBinding: CircleLoadingBinding): LoadingFooterViewHolder {
        return LoadingFooterViewHolder(view, viewDataBinding)
    }
}
