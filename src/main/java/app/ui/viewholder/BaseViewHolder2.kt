/*
 * Base holder that keeps the typed binding, tags itemView with the bound item and routes each bind
 * to the bindItem hook; the lifecycle hooks do nothing unless overridden.
 */
package app.ui.viewholder

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder2<VDB : ViewDataBinding>(itemView: View, val binding: VDB) : RecyclerView.ViewHolder(itemView) {

    fun bind(item: Any, position: Int) {
        itemView.tag = item
        bindItem(binding, item, position)
    }

    open fun bindItem(db: VDB, item: Any, position: Int) {}

    open fun onRecycle() {}

    /**
     * Not open, so every subclass reports false.
     */
    fun isDraggable(): Boolean {
        return false
    }

    open fun onViewAttachedToWindow() {}

    open fun onViewDetachedFromWindow() {}
}
