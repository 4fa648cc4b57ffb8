/*
 * Base for item binders of a binder-based adapter. A subclass supplies only a layout resource, and
 * every view holder is a plain BaseViewHolder around a view inflated from that layout into the
 * parent.
 */
package ui.adapter

import android.view.ViewGroup

import androidx.annotation.LayoutRes

import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import com.chad.library.adapter.base.util.getItemView

abstract class BaseLayoutBinder<T> : BaseItemBinder<T, BaseViewHolder>() {
    /**
     * 获取布局id
     *
     * @return id
     */
    @LayoutRes
    abstract fun getLayoutId(): Int

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(parent.getItemView(getLayoutId()))
    }
}
