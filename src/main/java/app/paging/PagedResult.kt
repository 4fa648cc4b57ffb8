/*
 * Pairs a paged list stream with its load-state stream, and offers retry and cancel on the current
 * list's data source.
 */
package app.paging

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import paging.NetworkPageDataSource

class PagedResult<T>(
    val data: LiveData<PagedList<T>>,
    val dataState: LiveData<DataState>
) {
    fun retry() {
        // Invalidating the current source makes paging build a new one and load again.
        data.value?.dataSource?.invalidate()
    }

    fun cancel() {
        (data.value?.dataSource).let {
            // Only a network page source is cancelled; any other source, or none, is ignored.
            when (it) {
                is NetworkPageDataSource<*, *> -> it.cancel()
            }
        }
    }

}
