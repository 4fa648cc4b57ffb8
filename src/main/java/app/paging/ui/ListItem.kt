/*
 * Defines the identity that a list entry exposes to RecyclerView diffing: a view type and a Long
 * id. The shared callback treats two entries as the same item when their ids match, and as
 * unchanged when they are equal.
 */
package app.paging.ui

import androidx.recyclerview.widget.DiffUtil

interface ListItem {
    val viewType: Int
    val itemId: Long

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ListItem>() {

            override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
                return oldItem.itemId == newItem.itemId
            }

            override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
                return oldItem == newItem
            }

        }

        val diffCallback: DiffUtil.ItemCallback<ListItem> get() = DIFF_CALLBACK

    }
}
