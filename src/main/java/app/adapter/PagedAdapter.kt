package app.adapter

import androidx.paging.PagedList

/** What a data loader reads back from the list showing its pages. */
interface PagedAdapter {
    val currentList: ArrayList<Any>
    val pagedList: PagedList<Any>?
}
