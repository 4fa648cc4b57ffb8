/*
 * Feeds a PagedList from a page-keyed source and also collects every loaded item into an
 * observable list. The factory resets the next page to 1 and hands paging a caching source built
 * over that list and a fresh page source from the parent repository. The boundary callback loads
 * the first page when the list comes up empty and further pages each time the end is reached,
 * appending the results to the wrapped list. nextPage carries the key from one load to the next,
 * and a null key stops loading.
 */
package app.paging

import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import paging.CacheListDataSource
import paging.ObservableArrayList
import repository.PagingRepository

class PagedDataSource<T : Any, P : Any>(
    private val dataWrapper: ObservableArrayList<T> = ObservableArrayList()
) : PagingRepository<T, P>() {
    /**
     * Key of the page to fetch next. It is written from IO threads, which is why it is volatile,
     * and null means no further pages.
     */
    @Volatile
    private var nextPage: Int? = 1
    /**
     * Allows only one end-of-list load to run at a time.
     */
    private val loadingNext = AtomicBoolean(false)
    /**
     * Replaced on each factory call; the callbacks read it when a load starts, so they always use
     * the latest source.
     */
    private var pageSource: PageKeyedDataSource<Int, T>? = null

    init {
        // Keep the size of a loaded state in step with the wrapped list.
        dataWrapper.addObserver {
            val ld = dataState.value
            ld?.let {
                // Only a LOADED state is refreshed. Its size is changed in place and the same
                // object is posted again, so observers receive the new count.
                if (it.status == LoadState.LOADED) {
                    it.size = dataWrapper.size()
                    dataState.postValue(it)
                }
            }
        }
    }

    override fun createDataSourceFactory(): DataSource.Factory<Int, T> {
        nextPage = 1
        // The parent factory must create a PageKeyedDataSource; any other type throws
        // ClassCastException here.
        pageSource = super.createDataSourceFactory().create() as PageKeyedDataSource<Int, T>
        return CacheListDataSource.Factory(
            dataWrapper,
            pageSource as PageKeyedDataSource<Int, T>
        )
    }

    override fun createBoundaryCallback(): PagedList.BoundaryCallback<T>? {
        return object : PagedList.BoundaryCallback<T>() {
            override fun onItemAtEndLoaded(value: T) {
                // If a load is already running, compareAndSet fails and this call returns without
                // doing anything.
                if (!loadingNext.compareAndSet(false, true)) return
                nextPage?.let {
                    GlobalScope.launch(Dispatchers.IO) {
                        if (pageSource != null) {
                            pageSource?.loadAfter(PageKeyedDataSource.LoadParams<Int>(it, pageSize),
                                object : PageKeyedDataSource.LoadCallback<Int, T>() {
                                    override fun onResult(data: List<T>, adjacentPageKey: Int?) {
                                        dataWrapper.addAll(data)
                                        // The source's next key replaces nextPage; a null key ends
                                        // paging because later calls then find nextPage null.
                                        nextPage = adjacentPageKey
                                    }
                                }
                            )
                        }
                    }.invokeOnCompletion { loadingNext.set(false) }
                } ?: loadingNext.set(false)
            }

            override fun onZeroItemsLoaded() {
                // Skipped once nextPage is null, that is, after a source has reported no further
                // pages.
                nextPage?.let {
                    GlobalScope.launch(Dispatchers.IO) {
                        if (pageSource != null) {
                            // Requests pageSize items with placeholders enabled.
                            pageSource?.loadInitial(PageKeyedDataSource.LoadInitialParams<Int>(pageSize, true),
                                object : PageKeyedDataSource.LoadInitialCallback<Int, T>() {
                                    // Both result forms append the data and take the next key;
                                    // position, total count and previous key are ignored.
                                    override fun onResult(
                                        data: MutableList<T>,
                                        position: Int,
                                        totalCount: Int,
                                        previousPageKey: Int?,
                                        nextPageKey: Int?
                                    ) {
                                        dataWrapper.addAll(data)
                                        nextPage = nextPageKey
                                    }

                                    override fun onResult(
                                        data: MutableList<T>,
                                        previousPageKey: Int?,
                                        nextPageKey: Int?
                                    ) {
                                        dataWrapper.addAll(data)
                                        nextPage = nextPageKey
                                    }
                                }
                            )
                        }
                    }
                }
            }
        }
    }


}
