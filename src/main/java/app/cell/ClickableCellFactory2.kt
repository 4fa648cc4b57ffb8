/*
 * Supplies list_item view holders for PopupBuilder cells and passes the optional click listener,
 * null by default, into each SimpleCardViewHolder; the base factory handles inflation and binding.
 */
package app.cell

import android.view.View
import app.binding2.ListItemBinding
import app.model.item.PopupBuilder
import app.ui.viewholder.SimpleCardViewHolder
import com.peldanex.basemodule.BaseModuleIds

class ClickableCellFactory2(private val clickListener: View.OnClickListener? = null) : CellViewHolderFactory<PopupBuilder, ListItemBinding>() {
    override fun getLayoutId() = BaseModuleIds.LayoutIds.list_item

    override fun createViewHolder(view: View, viewDataBinding: ListItemBinding): SimpleCardViewHolder {
        return SimpleCardViewHolder(view, viewDataBinding, clickListener)
    }
}
