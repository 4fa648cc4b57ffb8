/*
 * Exposes an ObservableArrayList to the paging library as a positional source. Each load copies a
 * slice through range, and every change notification from the list invalidates this source, so the
 * factory builds a new one over the current contents.
 */
package paging

import androidx.paging.DataSource
import androidx.paging.PositionalDataSource

class CacheListDataSource<T>(private val cacheList: ObservableArrayList<T>) : PositionalDataSource<T>() {

    /**
     * This lambda is kept in a field because the list holds its observers only through weak
     * references; while this source is alive, the field keeps the invalidation callback from being
     * collected.
     */
    private val observer: (List<T>) -> Unit = {
        invalidate()
    }

    class Factory<Item>(
        private val cacheList: ObservableArrayList<Item> = ObservableArrayList(),
        private val dataSource: DataSource<Int, Item>
    ) : DataSource.Factory<Int, Item>() {

        override fun create(): DataSource<Int, Item> {
            return CacheListDataSource(cacheList)
        }
    }

    init {
        this.cacheList.addObserver(observer)
    }

    private fun loadRange(start: Int, count: Int): List<T> {
        return ArrayList(cacheList.range(start, count))
    }

    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<T>) {
        val total = cacheList.size()
        // An empty list is reported with total 0, so no range loads follow.
        if (total == 0) {
            callback.onResult(emptyList(), 0, 0)
            return
        }
        val position = computeInitialLoadPosition(params, total)

        callback.onResult(loadRange(position, computeInitialLoadSize(params, position, total)), position, total)
    }

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<T>) {
        callback.onResult(loadRange(params.startPosition, params.loadSize))
    }
}
