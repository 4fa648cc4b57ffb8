package app.paging.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * description: 基于dataBinding的RecyclerView的ViewHolder
 */
open class BindingViewHolder<BindingClass : ViewDataBinding>(parent: ViewGroup, @LayoutRes layoutId: Int) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
        .inflate(layoutId, parent, false)) {

    /**
     * This is null when no binding is attached to the inflated root view, so callers must handle
     * null.
     */
    val binding: BindingClass? = DataBindingUtil.getBinding(itemView)

    /**
     * The view is inflated without attaching it to parent; RecyclerView attaches it later.
     */
    companion object Factory {
        fun <BindingClass : ViewDataBinding> create(parent: ViewGroup, @LayoutRes layoutId: Int): BindingViewHolder<BindingClass> {
            return BindingViewHolder(parent, layoutId)
        }
    }
}
