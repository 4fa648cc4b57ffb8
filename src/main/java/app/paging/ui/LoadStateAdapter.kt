/*
 * Extends a paged list adapter with one optional extra row at the end that shows the current load
 * state. The row exists only while the stored DataState is loading or failed and its page is above
 * 1, and it sits at the index equal to the data count. Item count, view type and position checks
 * all come from that one predicate. setLoadState checks the predicate before and after the change,
 * then sends an insert, remove or change notice for that last index.
 */
package app.paging.ui

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import app.paging.DataState
import app.paging.LoadState

/**
 * 支持在列表的尾部显示加载状态item。
 *
 *  显示加载状态item的条件：
 *  ```
 *     1. [loadState.status] = [LoadState.LOADING | LoadState.ERROR]
 *     2. [loadState.page] > 1
 *  ```
 */
abstract class LoadStateAdapter<T : Any, VH : RecyclerView.ViewHolder>(@androidx.annotation.NonNull diffCallback: DiffUtil.ItemCallback<T>): androidx.paging.PagedListAdapter<T, VH>(diffCallback) {

    /**
     * 加载状态
     */
    private var loadState: DataState? = null

    init {
        // Stable ids are enabled, so subclasses must override getItemId; the base version below
        // throws.
        setHasStableIds(true)
    }


    override fun getItemCount(): Int {
        // With 20 paged items and a LOADING state on page 2, this returns 21.
        return super.getItemCount() + if (shouldShowLoadState()) 1 else 0
    }

    override fun getItemId(position: Int): Long {
        throw Exception("please override this method first!")
    }

    /**
     * 加载状态item位于所有数据的尾部，其itemViewType为-1
     */
    override fun getItemViewType(position: Int): Int {
        if (isLoadStateItem(position)) {
            // -1 marks the load-state row; every data row reports 0.
            return -1
        }
        return 0
    }

    override fun onCurrentListChanged(previousList: androidx.paging.PagedList<T>?, currentList: androidx.paging.PagedList<T>?) {
        // Any list swap redraws everything, including the load-state row.
        notifyDataSetChanged()
    }

    open fun getLoadState(): DataState? {
        return loadState
    }


    fun getDataItemCount(): Int {
        return super.getItemCount()

    }

    open fun shouldShowLoadState(): Boolean {
        return (getLoadState()?.status == LoadState.LOADING || getLoadState()?.status == LoadState.ERROR)
                && (getLoadState()?.page ?: 0) > 1
    }

    fun isLoadStateItem(position: Int): Boolean {
        return shouldShowLoadState() && (position == getDataItemCount())
    }

    open fun setLoadState(loadState: DataState?) {
        val previousState = this.loadState
        // Read before the assignment so that the old and new presence of the row can be compared.
        val previousExtraItem = shouldShowLoadState()
        this.loadState = loadState
        val newExtraItem = shouldShowLoadState()

        if (previousExtraItem != newExtraItem) {
            if (previousExtraItem) {
                notifyItemRemoved(super.getItemCount())
            } else {
                notifyItemInserted(super.getItemCount())
            }
        } else if (newExtraItem && previousState != loadState) {
            // The row stays but its state differs, for example LOADING to ERROR, so only that row
            // is rebound.
            notifyItemChanged(super.getItemCount())
        }
    }

}
