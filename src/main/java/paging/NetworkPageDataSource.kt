/*
 * Loads pages forward from a callback-based request function and publishes loading, loaded and
 * error states for each page into a shared MutableLiveData. The first page is keyed 1. The key
 * after each page comes either from the request's third completion flag or from nextPage. A
 * failure stores a closure in pendingRetry, and retry re-issues it on fetchExecutor. The Factory
 * gives every source it creates one shared cachedItems list, so a later source whose first load
 * fails with code 0 can show the last successful first page.
 */
package paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import java.util.concurrent.Executor
import app.paging.DataState
import app.paging.LoadState

class NetworkPageDataSource<T, P> private constructor(
    private val fetchExecutor: Executor,
    private val request: (Int, Int, P?, /* onComplete */ (List<T>, Boolean, Boolean?) -> Unit, /* onError */ (Int, String?) -> Unit, Boolean) -> Unit,
    private val arg: P?,
    private val dataState: MutableLiveData<DataState>,
    private val nextPage: (Int, Int, List<T>) -> Int?,
    private val retainState: Boolean,
    private val cachedItems: ArrayList<T>
) : PageKeyedDataSource<Int, T>() {

    /**
     * Holds the last failed load. It is cleared on success, by cancel, and when retry takes it,
     * so each failure is retried at most once.
     */
    private var pendingRetry: (() -> Unit)? = null

    /** Drops the last failed load, so it is not re-issued. */
    fun cancel() {
        pendingRetry = null
    }
    /**
     * The pending closure is taken and cleared before it is run, so a second retry call cannot
     * queue the same failure again.
     */
    fun retry() {
        val pending = pendingRetry
        pendingRetry = null
        if (pending != null) {
            fetchExecutor.execute { pending.invoke() }
        }
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, T>
    ) {
        // Loading is posted under the requested key before the request starts, and the success or
        // error that follows reuses that key.
        dataState.postValue(DataState.loading(params.key, false))
        request.invoke(
            params.key,
            params.requestedLoadSize,
            arg,
            { data: List<T>, isComplete: Boolean, noMore: Boolean? ->
                val next = if (noMore != null) {
                    // With key 3, a true flag gives next key 4 and a false flag gives null, which
                    // ends paging. A null flag leaves the choice to nextPage.
                    if (noMore) {
                        params.key + 1
                    } else {
                        null
                    }
                } else {
                    nextPage.invoke(params.key, params.requestedLoadSize, data)
                }
                callback.onResult(data, next)
                pendingRetry = null
                dataState.postValue(DataState.loaded(params.key, false, data.size, next != null))
            },
            { code: Int, msg: String? ->
                pendingRetry = {
                    loadAfter(params, callback)
                }
                dataState.postValue(DataState.error(params.key, code, msg))
            },
            false
        )
    }

    /**
     * No earlier pages are loaded, so the list only grows by appending.
     */
    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, T>
    ) {
    }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, T>) {
        // True when the shared state last recorded a page-1 result, either loaded or error, with
        // DataState.codeNone(). The flag is passed into the page-1 loading state.
        val isRefreshFailed =
            dataState.value?.status == LoadState.LOADED && dataState.value?.page == 1 && dataState.value?.code == DataState.codeNone() || dataState.value?.status == LoadState.ERROR && dataState.value?.page == 1 && dataState.value?.code == DataState.codeNone()
        dataState.postValue(DataState.loading(1, isRefreshFailed))
        request.invoke(
            1,
            params.requestedLoadSize,
            arg,
            { data: List<T>, isComplete: Boolean, noMore: Boolean? ->
                val next = if (noMore != null) {
                    if (noMore) {
                        2
                    } else {
                        null
                    }
                } else {
                    nextPage.invoke(1, params.requestedLoadSize, data)
                }
                // The previous key is null because nothing comes before page 1.
                callback.onResult(data, null, next)
                pendingRetry = null
                dataState.postValue(DataState.loaded(1, isComplete, data.size, next != null))
                // The shared cache is replaced with this first page, so later sources from the
                // same factory have it as a fallback.
                cachedItems.clear()
                cachedItems.addAll(data)
                // Invalidating right after delivering makes the paging library ask the factory for
                // a new source, which then loads page 1 again.
                if (isComplete) {
                    invalidate()
                }
            },
            { code: Int, msg: String? ->

                if (code == 0) {
                    // Code 0 with nothing cached leaves nothing to show, so retry re-runs
                    // loadInitial with the same params and callback.
                    if (cachedItems.isEmpty()) {
                        pendingRetry = {
                            loadInitial(params, callback)
                        }
                    } else {
                        // fall back to the items of the last successful load
                        callback.onResult(ArrayList(cachedItems), null, null)
                        // The callback has already been used for the cached items, so retry
                        // invalidates to get a new source instead of calling loadInitial again.
                        pendingRetry = {
                            invalidate()
                        }
                    }
                } else {
                    // Any non-zero code retries the same initial load, whether or not items are
                    // cached.
                    pendingRetry = {
                        loadInitial(params, callback)
                    }
                }

                dataState.postValue(
                    DataState.error(
                        if (cachedItems.isEmpty()) {
                            // The error is reported under page 0 when nothing is cached and page 1
                            // when cached items exist. For example, a code-0 failure after an
                            // earlier success reports page 1.
                            0
                        } else {
                            1
                        },
                        code,
                        msg
                    )
                )
            },
            retainState
        )
    }

    /**
     * Builds sources that share one dataState, one cachedItems list and one creation flag. The
     * flag reaches the request as its last argument and is false only for the first source
     * created.
     */
    class Factory<T, P>(
        private val fetchExecutor: Executor,
        private val request: (Int, Int, P?, /* onComplete */ (List<T>, Boolean, Boolean?) -> Unit, /* onError */ (Int, String?) -> Unit, Boolean) -> Unit,
        private val arg: P?,
        private val dataState: MutableLiveData<DataState>,
        private val nextPage: (Int, Int, List<T>) -> Int?
    ) : DataSource.Factory<Int, T>() {
        private var hasCreated: Boolean = false
        private val cachedItems = ArrayList<T>()
        override fun create(): DataSource<Int, T> {
            return NetworkPageDataSource(
                fetchExecutor,
                request,
                arg,
                dataState,
                nextPage,
                hasCreated,
                cachedItems
            ).also {
                hasCreated = true
            }
        }
    }

}
