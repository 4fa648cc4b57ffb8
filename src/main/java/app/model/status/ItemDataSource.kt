/*
 * Paging DataSource factory base that keeps the loader, display config and optional preloaded
 * items, and exposes loading flags and load state as LiveData. computeLoadState turns a page
 * result into a LoadState by asking the loader whether more pages can follow, and the retry
 * methods act through the stored retry action.
 */
package app.model.status

import app.model.status.LoadStates.LoadState
import app.model.status.LoadStates.LoadState.COMPLETE
import app.model.status.LoadStates.LoadState.EMPTY
import app.model.status.LoadStates.LoadState.INITIAL_FAIL
import app.model.status.LoadStates.LoadState.INITIAL_SUCCESS
import app.model.status.LoadStates.LoadState.LOADING
import app.model.status.LoadStates.LoadState.LOAD_FAIL
import app.model.status.LoadStates.LoadState.LOAD_SUCCESS
import app.util2.AppUtils
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import kotlin.jvm.JvmField

abstract class ItemDataSource @JvmOverloads constructor(
    dataLoader: PagedSourceBase,
    HTDataConfig: DataConfig,
    initialItems: List<Any?>? = null,
    totalCount: Int = -1,
    placeholdersEnabled: Boolean = false
) : DataSource.Factory<DataSourceKey?, Any?>() {
    val loader: PagedSourceBase = dataLoader
        get() = field
    val config: DataConfig = HTDataConfig
        get() = field
    @JvmField
    var startPosition = -2
    @JvmField
    val loading = MutableLiveData<Boolean>()
    @JvmField
    val loadState = MutableLiveData<LoadState>()
    var retryAction: Runnable? = null
    val totalCount: Int = totalCount
        get() = field
    val initialItems: List<Any?>? = initialItems
    val isPlaceholdersEnabled: Boolean = placeholdersEnabled
        get() = field
    var isLoaded = false

    /**
     * Publishes LOAD_FAIL only when a retry action is set; the action itself is not run here, and
     * setValue must be called on the main thread.
     */
    fun notifyLoadFailed() {
        retryAction?.run {
            loadState.setValue(LOAD_FAIL)
        }
    }

    fun computeLoadState(
        items: List<Any?>?,
        nextPage: Int,
        requestSize: Int,
        initial: Boolean
    ): LoadState {
        // An UNBOUNDED_COUNT total settles the first load at once: EMPTY for null or empty items,
        // otherwise COMPLETE.
        if (initial && totalCount == LoadStates.UNBOUNDED_COUNT) {
            return if (items == null || items.isEmpty()) EMPTY else COMPLETE
        }
        // Preloaded items take the place of the fetched result on the initial call, so items is
        // ignored in this branch.
        if (initial && initialItems != null) {
            if (initialItems.isEmpty()) {
                return EMPTY
            }
            return if (loader.canLoadMore(nextPage, requestSize, initialItems.size)) INITIAL_SUCCESS else COMPLETE
        }

        if (items == null) {
            return if (initial) INITIAL_FAIL else LOAD_FAIL
        }

        val hasMore = loader.canLoadMore(nextPage, requestSize, items.size)
        if (hasMore) {
            return if (items.isEmpty()) {
                if (initial) EMPTY else LOADING
            } else {
                if (initial) INITIAL_SUCCESS else LOAD_SUCCESS
            }
        }

        // Example with an uncapped LimitedPagedSource and requestSize 20: page 1 returning 0 items
        // gives EMPTY, and page 3 returning 12 items gives COMPLETE.
        return if (nextPage == 1 && items.isEmpty()) EMPTY else COMPLETE
    }

    fun markLoaded() {
        isLoaded = true
    }

    fun cancelRetry() {
        val action = retryAction ?: return
        AppUtils.runOnMainThread(action)
    }
}
