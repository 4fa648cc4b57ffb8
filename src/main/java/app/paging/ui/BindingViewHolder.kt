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
     * Made from the inflated root view; bind throws when layoutId is not a data-binding layout and
     * is null when no binding is made, so callers must handle null.
     */
    val binding: BindingClass? = DataBindingUtil.bind(itemView)

    /**
     * The view is inflated without attaching it to parent; RecyclerView attaches it later.
     */
    companion object Factory {
        fun <BindingClass : ViewDataBinding> create(parent: ViewGroup, @LayoutRes layoutId: Int): BindingViewHolder<BindingClass> {
            return BindingViewHolder(parent, layoutId)
        }
    }
}
