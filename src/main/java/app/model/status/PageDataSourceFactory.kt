/*
 * Builds a page-keyed paging source that fetches pages through the loader's loadPage LiveData and
 * reports progress through the inherited loadState, loading, startPosition and retryAction fields.
 * The initial load either reuses initialItems or fetches page 1, and every list it hands to the
 * paging callback starts with the config's handler item. Each later page is requested with the key
 * returned by the previous result, whose page number is one past the page just loaded.
 * computeLoadState classifies each result, and that state decides whether rows are appended, the
 * list ends, the next page is skipped to, or a retry is recorded. Loads start on the main thread,
 * and each subscription takes one value and then detaches.
 */
package app.model.status

import app.model.status.LoadStates.LoadState
import app.util2.AppUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource

/**
 * All constructor arguments pass straight to ItemDataSource; startPosition defaults to -1, and the
 * code below sets it to -2 wherever no next key is returned.
 */
class PageDataSourceFactory @JvmOverloads constructor(
    dataLoader: PagedSourceBase,
    HTDataConfig: DataConfig,
    initialItems: List<Any?>? = null,
    startPosition: Int = -1,
    enablePlaceholders: Boolean = false
) :
    ItemDataSource(dataLoader, HTDataConfig, initialItems, startPosition, enablePlaceholders) {
    /**
     * Each call returns a new anonymous source that reads and writes this factory's shared state,
     * so a rebuilt source continues from the same loadState and startPosition.
     */
    override fun create(): DataSource<DataSourceKey?, Any?> {
        return object : PageKeyedDataSource<DataSourceKey?, Any?>() {
            /**
             * Backward paging is a no-op, so pages are only ever appended after the initial load.
             */
            override fun loadBefore(
                params: LoadParams<DataSourceKey?>,
                callback: LoadCallback<DataSourceKey?, Any?>
            ) {
            }

            override fun loadAfter(
                params: LoadParams<DataSourceKey?>,
                callback: LoadCallback<DataSourceKey?, Any?>
            ) {
                // The private overload calls loadState.setValue directly, so it is run through
                // runOnMainThread instead of on the paging thread that calls loadAfter.
                AppUtils.runOnMainThread(Runnable {
                    loadAfter(
                        params,
                        this@PageDataSourceFactory,
                        callback,
                        this
                    )
                })
            }

            private fun loadAfter(
                params: LoadParams<DataSourceKey?>,
                dataSourceFactory: PageDataSourceFactory,
                callback: LoadCallback<DataSourceKey?, Any?>,
                dataSource: PageKeyedDataSource<DataSourceKey?, Any?>
            ) {
                // The paging library calls loadAfter only after a non-null next key was returned,
                // so this cast holds for keys produced by the results below.
                val page: DataSourceKey = params.key as DataSourceKey
                val dataNumInPage: Int = params.requestedLoadSize
                loadState.setValue(LoadState.LOADING)
                // The result arrives asynchronously; observeFirstValue detaches after the first
                // emission, so each request reaches onAfterLoaded once.
                loader.loadPage(page, dataNumInPage)
                    .observeFirstValue { data: List<Any?>? ->
                        onAfterLoaded(
                            dataSourceFactory,
                            page,
                            dataNumInPage,
                            callback,
                            dataSource,
                            params,
                            data
                        )
                    }
            }

            private fun onAfterLoaded(
                dataSourceFactory: PageDataSourceFactory,
                page: DataSourceKey,
                dataNumInPage: Int,
                callback: LoadCallback<DataSourceKey?, Any?>,
                dataSource: PageKeyedDataSource<DataSourceKey?, Any?>,
                params: LoadParams<DataSourceKey?>,
                data: List<Any?>?
            ) {
                // Once the factory reports isLoaded, late results are dropped without calling the
                // callback or touching any state.
                if (dataSourceFactory.isLoaded) {
                    return
                }
                // The final false selects append-page classification; null data still passes
                // through here and fails the check below.
                val loadState: LoadState = dataSourceFactory.computeLoadState(
                    data,
                    page.pageAt,
                    dataNumInPage,
                    false
                )
                if ((data != null) && loadState !== LoadState.LOAD_FAIL) {
                    if (loadState === LoadState.COMPLETE || loadState === LoadState.EMPTY) {
                        dataSourceFactory.loading.postValue(false)
                        // A null next key tells the paging library that no further loadAfter calls
                        // are needed.
                        callback.onResult(ArrayList<Any?>(data), null)
                        dataSourceFactory.startPosition = -2
                        dataSourceFactory.loadState.postValue(loadState)
                    } else if (loadState === LoadState.LOAD_SUCCESS) {
                        dataSourceFactory.loading.postValue(false)
                        // For example, if page 3 loads with LOAD_SUCCESS, its rows are appended
                        // with next key page 4, and startPosition becomes 4.
                        callback.onResult(
                            ArrayList<Any?>(data),
                            DataSourceKey(
                                page.pageAt + 1,
                                null
                            )
                        )
                        dataSourceFactory.startPosition = page.pageAt + 1
                        dataSourceFactory.loadState.postValue(loadState)
                    } else if (loadState === LoadState.LOADING) {
                        // A LOADING result appends nothing and instead requests page + 1; because
                        // the runnable is posted, not run inline, the same callback is reused
                        // after this observer has returned.
                        AppUtils.runOnMainThreadDelayed(
                            Runnable {
                                retryNextPage(
                                    dataSource,
                                    page,
                                    dataNumInPage,
                                    callback
                                )
                            }, 0
                        )
                    }
                } else {
                    // No onResult is sent here, so the paging request stays open until retryAction
                    // runs the same params and callback again.
                    dataSourceFactory.loadState.postValue(LoadState.LOAD_FAIL)
                    dataSourceFactory.retryAction = Runnable {
                        retryLoadAfter(
                            dataSource,
                            params,
                            callback
                        )
                    }
                }
            }

            /**
             * Goes back through the public loadAfter, so the retry is again moved to the main
             * thread and re-subscribes to loadPage.
             */
            private fun retryLoadAfter(
                dataSource: PageKeyedDataSource<DataSourceKey?, Any?>,
                params: LoadParams<DataSourceKey?>,
                callback: LoadCallback<DataSourceKey?, Any?>
            ) {
                dataSource.loadAfter(params, callback)
            }

            private fun retryNextPage(
                dataSource: PageKeyedDataSource<DataSourceKey?, Any?>,
                page: DataSourceKey,
                dataNumInPage: Int,
                callback: LoadCallback<DataSourceKey?, Any?>
            ) {
                // A fresh LoadParams carries the next page number with the original page size; the
                // skipped page's data is never delivered.
                val newPage: DataSourceKey = DataSourceKey(page.pageAt + 1, null)
                dataSource.loadAfter(LoadParams<DataSourceKey?>(newPage, dataNumInPage), callback)
            }

            override fun loadInitial(
                params: LoadInitialParams<DataSourceKey?>,
                callback: LoadInitialCallback<DataSourceKey?, Any?>
            ) {
                // Like loadAfter, this is moved to the main thread because the network branch
                // calls loadState.setValue.
                AppUtils.runOnMainThread(Runnable {
                    loadInitialPage(
                        this@PageDataSourceFactory,
                        params,
                        callback
                    )
                })
            }

            private fun loadInitialPage(
                dataSourceFactory: PageDataSourceFactory,
                params: LoadInitialParams<DataSourceKey?>,
                callback: LoadInitialCallback<DataSourceKey?, Any?>
            ) {
                // With initialItems supplied, no network request is made; the items are classified
                // as page 1 with the initial flag set.
                if (dataSourceFactory.initialItems != null) {
                    val data: MutableList<Any?> = ArrayList<Any?>(dataSourceFactory.initialItems!!)
                    data.add(
                        0,
                        dataSourceFactory.config.handlerOrDefault
                    ) //add Handler as first item
                    // The requested load size is used as the page size, so how many initialItems
                    // there are decides which state comes back.
                    val loadState: LoadState = dataSourceFactory.computeLoadState(
                        dataSourceFactory.initialItems, 1,
                        params.requestedLoadSize, true
                    )
                    if (loadState === LoadState.INITIAL_SUCCESS) {
                        val data2: MutableList<Any?> =
                            ArrayList<Any?>(dataSourceFactory.initialItems!!)
                        data2.add(0, dataSourceFactory.config.handlerOrDefault)
                        // The next key here is totalCount instead of page + 1, and startPosition
                        // is set to the same value, so the following append resumes from that page
                        // number.
                        callback.onResult(
                            data2, null, DataSourceKey(
                                dataSourceFactory.totalCount, null
                            )
                        )
                        dataSourceFactory.startPosition = dataSourceFactory.totalCount
                        dataSourceFactory.loading.postValue(true)
                        dataSourceFactory.loadState.postValue(loadState)
                    } else if (loadState === LoadState.COMPLETE) {
                        val data2: MutableList<Any?> =
                            ArrayList<Any?>(dataSourceFactory.initialItems!!)
                        data2.add(0, dataSourceFactory.config.handlerOrDefault)
                        callback.onResult(data2, null, null)
                        dataSourceFactory.startPosition = -2
                        dataSourceFactory.loading.postValue(true)
                        dataSourceFactory.loadState.postValue(loadState)
                    } else if (loadState === LoadState.EMPTY) {
                        // An empty result still shows two rows: the handler item followed by the
                        // config's loading item, with no next key.
                        callback.onResult(
                            listOf<Any?>(
                                dataSourceFactory.config.handlerOrDefault,
                                dataSourceFactory.config.loadingOrDefault
                            ), null, null
                        )
                        dataSourceFactory.startPosition = -2
                        dataSourceFactory.loading.postValue(true)
                        dataSourceFactory.loadState.postValue(loadState)
                    }
                } else {
                    val pageSize: Int = params.requestedLoadSize
                    // INITIALING is set synchronously before the request, so observers see it
                    // before any posted result state.
                    dataSourceFactory.loadState.setValue(LoadState.INITIALING)
                    loader.loadPage(
                        DataSourceKey(1, null),
                        pageSize
                    ).observeFirstValue { data: List<Any?>? ->
                        onInitialLoaded(
                            dataSourceFactory, 1, pageSize,
                            callback, data
                        )
                    }
                }
            }

            /**
             * Handles the fetched first page with the same state branches as the initialItems
             * path, except that the next key is page + 1.
             */
            private fun onInitialLoaded(
                dataSourceFactory: PageDataSourceFactory,
                page: Int,
                dataNumInPage: Int,
                callback: LoadInitialCallback<DataSourceKey?, Any?>,
                data: List<Any?>?
            ) {
                // As in onAfterLoaded, results that arrive after isLoaded is set are discarded.
                if (dataSourceFactory.isLoaded) {
                    return
                }
                val loadState: LoadState = dataSourceFactory.computeLoadState(
                    data,
                    page,
                    dataNumInPage,
                    true
                )
                if ((data != null) && loadState !== LoadState.INITIAL_FAIL) {
                    if (loadState === LoadState.INITIAL_SUCCESS) {
                        // For example, if page 1 returns 20 items, the callback receives 21 rows,
                        // handler first, with next key 2, and startPosition becomes 2.
                        val data2: MutableList<Any?> = ArrayList<Any?>(data)
                        data2.add(0, dataSourceFactory.config.handlerOrDefault)
                        callback.onResult(
                            data2, null, DataSourceKey(
                                page + 1, null
                            )
                        )
                        dataSourceFactory.startPosition = page + 1
                        dataSourceFactory.loading.postValue(true)
                        dataSourceFactory.loadState.postValue(loadState)
                    } else if (loadState === LoadState.COMPLETE) {
                        val data2: MutableList<Any?> = ArrayList<Any?>(data)
                        data2.add(0, dataSourceFactory.config.handlerOrDefault)
                        callback.onResult(data2, null, null)
                        dataSourceFactory.startPosition = -2
                        dataSourceFactory.loading.postValue(true)
                        dataSourceFactory.loadState.postValue(loadState)
                    } else if (loadState === LoadState.EMPTY) {
                        callback.onResult(
                            listOf<Any?>(
                                dataSourceFactory.config.handlerOrDefault,
                                dataSourceFactory.config.loadingOrDefault
                            ), null, null
                        )
                        dataSourceFactory.startPosition = -2
                        dataSourceFactory.loading.postValue(true)
                        dataSourceFactory.loadState.postValue(loadState)
                    }
                } else {
                    // A failed or null first page still completes the initial load, with the
                    // handler and the config's error item and no next key, so nothing further is
                    // appended.
                    callback.onResult(
                        listOf<Any?>(
                            dataSourceFactory.config.handlerOrDefault,
                            dataSourceFactory.config.errorOrDefault
                        ), null,
                        null
                    )
                    dataSourceFactory.startPosition = -2
                    dataSourceFactory.loading.postValue(true)
                    dataSourceFactory.loadState.postValue(LoadState.INITIAL_FAIL)
                }
            }
        }
    }
}

/** Hands the first value to [onValue] and stops observing, so a later value reaches no stale callback. */
private fun <T> LiveData<out T>.observeFirstValue(onValue: (T) -> Unit) {
    // observeForever is not tied to a lifecycle, so removal inside onChanged is what ends each
    // subscription.
    observeForever(object : Observer<T> {
        override fun onChanged(value: T) {
            // The observer is removed before onValue runs, so a value set during onValue is not
            // delivered to it again.
            removeObserver(this)
            onValue(value)
        }
    })
}
