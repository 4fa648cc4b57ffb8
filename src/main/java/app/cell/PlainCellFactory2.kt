/*
 * Supplies image_loading view holders for PresenterConfig cells as BackgroundImageViewHolder
 * instances with no listener; the base factory inflates and binds the layout.
 */
package app.cell

import android.view.View
import app.binding2.ImageLoadingBinding
import app.model.item.PresenterConfig
import app.ui.viewholder.BackgroundImageViewHolder
import com.peldanex.basemodule.BaseModuleIds

class PlainCellFactory2 : CellViewHolderFactory<PresenterConfig, ImageLoadingBinding>() {
    override fun getLayoutId() = BaseModuleIds.LayoutIds.image_loading

    override fun createViewHolder(view: View, viewDataBinding: ImageLoadingBinding): BackgroundImageViewHolder {
        return BackgroundImageViewHolder(view, viewDataBinding)
    }
}
