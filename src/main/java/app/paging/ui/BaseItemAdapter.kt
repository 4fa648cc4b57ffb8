/*
 * Base ListAdapter for ListItem rows: diffing uses ListItem.diffCallback, and stable ids and view
 * types come straight from each item's itemId and viewType.
 */
package app.paging.ui

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class BaseItemAdapter :
    ListAdapter<ListItem, RecyclerView.ViewHolder>(ListItem.diffCallback) {

    init {
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long =
        getItem(position).itemId

    override fun getItemViewType(position: Int): Int =
        getItem(position).viewType
}
