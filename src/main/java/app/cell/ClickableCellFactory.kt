/*
 * Supplies device_item view holders for ToastBuilder cells and gives the optional click listener,
 * null by default, to each ItemCardViewHolder it creates; the base factory handles inflation and
 * binding.
 */
package app.cell

import android.view.View
import app.binding2.DeviceItemBinding
import app.model.item.ToastBuilder
import app.ui.viewholder.ItemCardViewHolder
import com.peldanex.basemodule.BaseModuleIds

class ClickableCellFactory(private val clickListener: View.OnClickListener? = null) : CellViewHolderFactory<ToastBuilder, DeviceItemBinding>() {
    override fun getLayoutId() = BaseModuleIds.LayoutIds.device_item

    override fun createViewHolder(view: View, viewDataBinding: DeviceItemBinding): ItemCardViewHolder {
        return ItemCardViewHolder(view, viewDataBinding, clickListener)
    }
}
