/*
 * Binds any item through a DataBindingCell: the item goes into the cell's variable id and the
 * cell's view model into its own id, bindings run at once, and the cell's optional listeners are
 * wired to tap, long press, bind, recycle, attach and detach.
 */
package app.ui.viewholder

import android.view.View
import androidx.databinding.ViewDataBinding
import app.cell.DataBindingCell

class CellViewHolder<VDB : ViewDataBinding>(itemView: View, dataBinding: VDB, private val cell: DataBindingCell<VDB>) : BaseViewHolder2<VDB>(itemView, dataBinding) {

    override fun bindItem(db: VDB, item: Any, position: Int) {
        db.setVariable(cell.variableId, item)
        // A viewModelId of 0 or a null viewModel skips the view-model variable.
        if (cell.viewModelId != 0 && cell.viewModel != null) {
            binding.setVariable(cell.viewModelId, cell.viewModel)
        }
        // Runs pending bindings now so the views already show the item when onBind runs.
        db.executePendingBindings()
        if (cell.detachListener != null) {
            // Each listener is hooked up only when set, so a cell without detachListener leaves
            // the root's click handler unchanged.
            db.root.setOnClickListener { view -> onItemClick(db, view) }
        }
        if (cell.recycleListener != null) {
            db.root.setOnLongClickListener { view -> onItemLongClick(db, view) }
        }
        if (cell.createListener != null) {
            // The index passed on is one less than the adapter position, e.g. position 1 becomes
            // 0.
            cell.createListener.onBind(db, position - 1)
        }
    }

    override fun onRecycle() {
        cell.bindListener?.onRecycled(binding)
    }

    override fun onViewAttachedToWindow() {
        cell.clickListener?.onAttached(binding)
    }

    override fun onViewDetachedFromWindow() {
        cell.longClickListener?.onDetached(binding)
    }

    private fun onItemClick(db: VDB, view: View) {
        cell.detachListener?.onClick(db)
    }

    private fun onItemLongClick(db: VDB, view: View): Boolean {
        cell.recycleListener?.onLongClick(db)
        // Returning true consumes the long press, so no click follows it.
        return true
    }
}
