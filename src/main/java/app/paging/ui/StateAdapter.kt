/*
 * Adapts lists of ListItem to RecyclerView on top of LoadStateAdapter, mixing data rows with a
 * load-state row. Positions that isLoadStateItem reports get RecyclerView.INVALID_TYPE and NO_ID.
 * onCreateViewHolder routes that type to a state holder whose retry calls onRetry. All other types
 * go to the subclass's createItemViewHolder and bindItem.
 */
package app.paging.ui

import android.util.Log
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class StateAdapter<T : ListItem> : LoadStateAdapter<ListItem, RecyclerView.ViewHolder>(ListItem.diffCallback) {


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LoadStateViewHolder) {
            holder.bind(getLoadState())
        } else {
            try {
                getItem(position)?.let {
                    // The cast to T is unchecked. A failing cast or binding error is printed and
                    // logged instead of thrown, which leaves that row unbound.
                    bindItem(holder, position, it as T)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("extended", "onBindViewHolder: ")
            }
        }
    }

    override fun getItemId(position: Int): Long {
        return if (isLoadStateItem(position)) RecyclerView.NO_ID else getItem(position)?.itemId
            ?: RecyclerView.NO_ID
    }

    override fun getItemViewType(position: Int): Int {
        return if (isLoadStateItem(position)) RecyclerView.INVALID_TYPE else getItem(position)?.viewType
            ?: RecyclerView.INVALID_TYPE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // INVALID_TYPE is reserved here for the state row, so subclasses must not return it as
            // a data view type.
            RecyclerView.INVALID_TYPE -> createStateViewHolder(parent, retryCallback = { onRetry() })
            else -> createItemViewHolder(parent, viewType)
        }
    }

    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    abstract fun bindItem(holder: RecyclerView.ViewHolder, position: Int, item: T)

    abstract fun onRetry()

    open fun createStateViewHolder(
            parent: ViewGroup,
            retryEnabled: Boolean = false,
            retryCallback: () -> Unit
    ): LoadStateViewHolder {
        return LoadStateViewHolder.createDefault(parent, retryEnabled) { retryCallback() }
    }

}
