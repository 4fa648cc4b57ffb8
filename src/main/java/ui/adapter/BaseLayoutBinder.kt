package ui.adapter

import android.view.ViewGroup

import annotations.LyricListener

import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import util.AdapterUtils

/**
 * Subclasses supply only a layout id; every view holder is built by inflating that layout into the
 * given parent.
 */
abstract class BaseLayoutBinder<T> : BaseItemBinder<T, BaseViewHolder>() {
    /**
     * 获取布局id
     *
     * @return id
     */
    @LyricListener
    abstract fun getLayoutId(): Int

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(AdapterUtils.getItemView(parent, getLayoutId()))
    }
}
