/*
 * Builds data-bound view holders. onCreateViewHolder uses getPrebuiltView when it returns a view,
 * and otherwise inflates getLayoutId into parent without attaching it. It then binds the view and
 * passes both to createViewHolder, which subclasses override to return their own holder.
 */
package app.cell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.ui.viewholder.BaseViewHolder2

/**
 *  Class to handle creation of the viewHolder for a cell.
 */
abstract class CellViewHolderFactory<in T, VDB : ViewDataBinding> {
    abstract fun getLayoutId(): Int

    open fun getPrebuiltView(): View? {
        return null
    }

    open fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder2<VDB> {
        var view: View? = getPrebuiltView()
        if (view == null) {
            view = inflater.inflate(getLayoutId(), parent, false)
        }
        // A null binding from DataBindingUtil aborts creation with a plain Exception, so the
        // layout must be a data-binding layout.
        val viewDataBinding = DataBindingUtil.bind<VDB>(view) ?: throw Exception()
        return createViewHolder(view, viewDataBinding)
    }

    open fun createViewHolder(view: View, viewDataBinding: VDB): BaseViewHolder2<VDB> {
        return BaseViewHolder2(view, viewDataBinding)
    }
}
