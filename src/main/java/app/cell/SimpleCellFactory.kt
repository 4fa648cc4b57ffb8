/*
 * Inflates relative_layout and keeps the base factory's plain BaseViewHolder2 for
 * HeaderBaselinePresenter cells.
 */
package app.cell

import app.binding2.RelativeLayoutBinding
import app.model.item.HeaderBaselinePresenter
import com.peldanex.basemodule.BaseModuleIds

class SimpleCellFactory : CellViewHolderFactory<HeaderBaselinePresenter, RelativeLayoutBinding>() {
    override fun getLayoutId() = BaseModuleIds.LayoutIds.relative_layout
}
