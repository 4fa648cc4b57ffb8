/*
 * Paged loader that reduces keyed loads to page-number loads and limits further pages, optionally
 * by maxItems.
 */
package app.model.status

import androidx.lifecycle.LiveData

abstract class LimitedPagedSource : PagedSourceBase() {
    var maxItems: Int = -1
        get() = field
        set(maxItems) {
            field = maxItems
        }

    override fun canLoadMore(page: Int, dataCount: Int, totalCount: Int): Boolean {
        // Uncapped, a full page means more may follow; with maxItems 100 and 20 per page, page 5
        // stops because 100 is not below 100.
        return if (maxItems == -1) {
            totalCount >= dataCount
        } else {
            page * dataCount < maxItems
        }
    }

    final override fun loadPage(key: HTDataSourceKey, dataCount: Int): LiveData<out List<Any?>?> {
        return loadPageItems(key.pageAt, dataCount)
    }

    abstract fun loadPageItems(page: Int, dataCount: Int): LiveData<out List<Any?>?>
}
