/*
 * Configures and builds a LiveData of paged lists fed by a caller-supplied page loader. The
 * chained setters only store the loader, the sizes, the next-page rule and a parameter. build then
 * reads them into a PagedList config and a NetworkPageDataSource factory that runs loads on the IO
 * executor and reports load state into dataState. Settings made after build do not affect lists
 * already built, and the loader must be set before build.
 */
package repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.paging.DataState
import app.paging.PagedResult
import executor.AppExecutors
import paging.NetworkPageDataSource

/**
 * Builds a paged list over a page loader: each page is fetched through [loader] and its load state is
 * published in [dataState].
 */
open class PagingRepository<T, P> {
    /**
     * Arguments: page number, page size, param, a success callback taking the items, an error
     * callback taking a code and message, and a refresh flag.
     */
    private var loader: ((Int, Int, P?, (List<T>, Boolean, Boolean?) -> Unit, (Int, String?) -> Unit, Boolean) -> Unit)? = null
    private var fromCache = false
    /**
     * -1, or any value of 0 or less, makes the initial load size fall back to pageSize.
     */
    private var initialLoadSize = -1
    private var prefetchDistance = 20
    var pageSize = 20
        private set
    /**
     * The default ends paging on an empty page and otherwise moves one page on. For example, page
     * 3 with 20 items gives 4, and page 3 with no items gives null.
     */
    private var nextPageFn: (Int, Int, List<T>) -> Int? = { page, _, items -> if (items.isEmpty()) null else page + 1 }
    private var param: P? = null
    val dataState = MutableLiveData<DataState>()

    fun loader(loader: (Int, Int, P?, (List<T>, Boolean, Boolean?) -> Unit, (Int, String?) -> Unit, Boolean) -> Unit) = apply { this.loader = loader }
    fun fromCache(fromCache: Boolean) = apply { this.fromCache = fromCache }
    fun initialLoadSize(initialLoadSize: Int) = apply { this.initialLoadSize = initialLoadSize }
    fun prefetchDistance(prefetchDistance: Int) = apply { this.prefetchDistance = prefetchDistance }
    fun pageSize(pageSize: Int) = apply { this.pageSize = pageSize }
    fun nextPageFn(nextPageFn: (Int, Int, List<T>) -> Int?) = apply { this.nextPageFn = nextPageFn }
    fun param(param: P?) = apply { this.param = param }

    open fun createDataSourceFactory(): DataSource.Factory<Int, T> {
        // Throws IllegalStateException "loader not set" if loader was never called.
        val load = checkNotNull(loader) { "loader not set" }
        // Without fromCache every load is made as a refresh, so the page store is never read.
        return NetworkPageDataSource.Factory(AppExecutors.ioExecutor(), { page, size, p, ok, fail, refresh ->
            load(page, size, p, ok, fail, refresh || !fromCache)
        }, param, dataState, nextPageFn)
    }

    open fun createBoundaryCallback(): PagedList.BoundaryCallback<T>? = null

    fun build(): LiveData<PagedResult<T>> {
        // With the defaults this gives pages of 20, a prefetch distance of 20 and an initial hint
        // of 20. Placeholders are off, so the list holds only loaded items.
        val config = PagedList.Config.Builder()
            .setPageSize(pageSize)
            .setPrefetchDistance(prefetchDistance)
            .setInitialLoadSizeHint(if (initialLoadSize > 0) initialLoadSize else pageSize)
            .setEnablePlaceholders(false)
            .build()
        // Each build creates a new factory and list builder, so two builds do not share data
        // sources, although both report into the same dataState.
        val data = LivePagedListBuilder(createDataSourceFactory(), config)
            .setBoundaryCallback(createBoundaryCallback())
            .setFetchExecutor(AppExecutors.ioExecutor())
            .build()
        // The paged list LiveData and dataState are paired in one PagedResult, wrapped in a
        // LiveData that already holds it.
        return MutableLiveData(PagedResult(data, dataState))
    }
}
