/*
 * Abstract paged loader that reads the current items and the paged list from an optional adapter,
 * giving an empty list or null when none is attached. Page loading and the more-pages test are
 * left to subclasses.
 */
package app.model.status

import androidx.lifecycle.LiveData
import app.adapter.PagedAdapter
import androidx.paging.PagedList

/**
 * Base data loader backed by an optional paged adapter.
 */
abstract class PagedSourceBase {
    var adapter: PagedAdapter? = null
    val currentItems: ArrayList<Any>
        get() = adapter?.currentList ?: ArrayList()

    val pagedList: PagedList<Any>?
        get() = adapter?.pagedList

    fun replaceAdapter(adapter: PagedAdapter?) {
        this.adapter = adapter
    }

    abstract fun canLoadMore(page: Int, dataCount: Int, totalCount: Int): Boolean

    abstract fun loadPage(key: HTDataSourceKey, dataCount: Int): LiveData<out List<Any?>?>
}
