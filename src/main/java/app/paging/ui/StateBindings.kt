/*
 * Binds a LiveData of PagedResult to list or pager UI. Each public observe function uses switchMap
 * twice: once to follow the current result's paged data and once to follow its DataState, so a
 * newly emitted PagedResult replaces the sources being watched. Page updates go to a dispatch
 * helper, which submits the list to the adapter and then calls onPage. State updates go to a view
 * helper, which feeds any LoadStateAdapter, toggles the loading, error and empty or footer views,
 * ends the refresh, then calls onState.
 */
package app.paging.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import app.paging.DataState
import app.paging.LoadState
import app.paging.PagedResult
import com.google.android.material.snackbar.Snackbar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import androidx.lifecycle.switchMap
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter

/**
 * Subscribes only to page data; the no-op default observer still keeps the switchMapped source
 * active while the owner is started.
 */
fun <T> LiveData<PagedResult<T>>.observeState(
    lifecycle: LifecycleOwner,
    observer: Observer<PagedList<T>>? = null
) {
    val actualObserver = observer ?: Observer<PagedList<T>> {}
    this.switchMap { it.data }.observe(lifecycle, actualObserver)
}

/**
 * List binding whose footerView serves as the empty indicator and whose error view gets a fixed
 * message on every error.
 */
fun <T> LiveData<PagedResult<T>>.observeRecyclerState(
    lifecycle: LifecycleOwner,
    recyclerView: RecyclerView? = null,
    loadingView: View? = null,
    refreshLayout: SmartRefreshLayout? = null,
    errorView: TextView? = null,
    footerView: ViewGroup? = null,
    onPage: ((PagedList<T>) -> Unit)? = null,
    onState: ((DataState) -> Unit)? = null
) {
    //去掉局更的闪烁动画
    recyclerView?.itemAnimator = null
    // switchMap drops the previous result's data source whenever a new PagedResult arrives, so
    // pages from a replaced result stop reaching the adapter.
    this.switchMap { it.data }
        .observe(lifecycle) { page ->
            dispatchRecyclerPage(recyclerView, onPage, page)
        }

    this.switchMap { it.dataState }
        .observe(lifecycle) { state ->
            updateRecyclerViews(
                recyclerView,
                refreshLayout,
                loadingView,
                errorView,
                footerView,
                onState,
                state
            )
        }
}

/**
 * Refresh-oriented list binding: pages go to dispatchRecyclerData and states go to
 * updateRefreshViews.
 */
fun <T> LiveData<PagedResult<T>>.observeRecyclerRefresh(
    lifecycle: LifecycleOwner,
    recyclerView: RecyclerView? = null,
    loadingView: View? = null,
    refreshLayout: SmartRefreshLayout? = null,
    errorView: TextView? = null,
    emptyView: View? = null,
    onPage: ((PagedList<T>) -> Unit)? = null,
    onState: ((DataState) -> Unit)? = null
) {
    //去掉局更的闪烁动画
    recyclerView?.itemAnimator = null
    this.switchMap { it.data }
        .observe(lifecycle) { page ->
            dispatchRecyclerData(recyclerView, onPage, page)
        }

    this.switchMap { it.dataState }
        .observe(lifecycle) { state ->
            updateRefreshViews(
                recyclerView,
                refreshLayout,
                loadingView,
                errorView,
                emptyView,
                onState,
                state
            )
        }
}

/**
 * The pager is required here. Pages reach only a PagedListAdapter, since there is no ListAdapter cast
 * for pagers.
 */
fun <T : Any> LiveData<PagedResult<T>>.observePagerState(
    lifecycle: LifecycleOwner,
    recycler_view: ViewPager2,
    loadingView: View? = null,
    refreshLayout: SwipeRefreshLayout? = null,
    errorView: TextView? = null,
    emptyView: View? = null,
    onPage: ((PagedList<T>) -> Unit)? = null,
    onState: ((DataState) -> Unit)? = null
) {
    this.switchMap { it.data }
        .observe(lifecycle) { page ->
            dispatchPagerData(recycler_view, onPage, page)
        }

    this.switchMap { it.dataState }
        .observe(lifecycle) { state ->
            updatePagerViews(
                recycler_view,
                refreshLayout,
                loadingView,
                errorView,
                emptyView,
                onState,
                state
            )
        }
}

/**
 * The two casts target unrelated adapter classes, so at most one submitList runs; an adapter of
 * neither type gets no data, yet onPage still fires. Element types are erased, so each cast
 * matches on the adapter class alone.
 */
private fun <T> dispatchRecyclerPage(
    recyclerView: RecyclerView?,
    onPage: ((PagedList<T>) -> Unit)?,
    page: PagedList<T>
) {
    (recyclerView?.adapter as? PagedListAdapter<T, *>)?.submitList(page)
    (recyclerView?.adapter as? ListAdapter<T, *>)?.submitList(page)
    onPage?.invoke(page)
}

/**
 * Same steps as dispatchRecyclerPage; used by observeRecyclerRefresh.
 */
private fun <T> dispatchRecyclerData(
    recyclerView: RecyclerView?,
    onPage: ((PagedList<T>) -> Unit)?,
    pages: PagedList<T>
) {
    (recyclerView?.adapter as? PagedListAdapter<T, *>)?.submitList(pages)
    (recyclerView?.adapter as? ListAdapter<T, *>)?.submitList(pages)
    onPage?.invoke(pages)
}

/**
 * Applies one DataState to the list views in a fixed order: load-state adapter, then per-status
 * visibility, then onState, so the callback sees the views already updated.
 */
private fun updateRecyclerViews(
    recyclerView: RecyclerView?,
    refreshLayout: SmartRefreshLayout?,
    loadingView: View?,
    errorView: TextView?,
    footerView: ViewGroup?,
    onState: ((DataState) -> Unit)?,
    state: DataState
) {
    (recyclerView?.adapter as? LoadStateAdapter<*, *>)?.setLoadState(state)
    when (state.status) {
        LoadState.LOADING -> {
            // The full loader appears only for a first page whose code equals
            // DataState.codeEmpty() while no pull-to-refresh is running; a null refreshLayout
            // compares null != true and passes. Example: page 2 keeps the loader hidden, as does
            // page 1 during a pull.
            if (state.page == 1 && state.code == DataState.codeEmpty() && refreshLayout?.isRefreshing() != true) {
                loadingView?.visibility = View.VISIBLE
            } else {
                loadingView?.visibility = View.GONE
            }
            errorView?.visibility = View.GONE
            footerView?.visibility = View.GONE
        }

        LoadState.LOADED -> {
            loadingView?.visibility = View.GONE
            // Ends the SmartRefreshLayout refresh animation after a 1000 ms delay rather than at
            // once.
            refreshLayout?.finishRefresh(1000)
            errorView?.visibility = View.GONE
            // An empty first page shows the footer as an empty indicator; size 0 on page 2 keeps
            // it hidden, since earlier items are still listed.
            if (state.size == 0 && state.page == 1) {
                footerView?.visibility = View.VISIBLE
            } else {
                footerView?.visibility = View.GONE
            }
        }

        LoadState.ERROR -> {
            loadingView?.visibility = View.GONE
            refreshLayout?.finishRefresh(1000)
            // Reads the adapter's current count to tell a failed first load from a failed refresh
            // over visible items; a missing adapter counts as 0.
            val itemCount = recyclerView?.adapter?.itemCount ?: 0
            // The text is replaced on every error, even when the view stays hidden.
            errorView?.text = "网络错误"
            // The full error view shows only when nothing is listed, the code equals
            // DataState.codeNone() and page is at most 1. For example, itemCount 0 with page 0
            // qualifies, but itemCount 5 does not.
            if (itemCount == 0 && state.code == DataState.codeNone() && state.page <= 1) {
                errorView?.visibility = View.VISIBLE
            } else {
                errorView?.visibility = View.GONE
            }
            // With items already listed, a failed first-page load shows state.msg as a Toast and
            // keeps the list; a null msg shows nothing.
            if (itemCount > 0 && state.page == 1) {
                state.msg?.let { message ->
                    recyclerView?.let {
                        Toast.makeText(it.context, message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            footerView?.visibility = View.GONE
        }
    }
    onState?.invoke(state)
}

/**
 * Same rules as updateRecyclerViews, with emptyView in place of footerView; the error view keeps
 * its existing text.
 */
private fun updateRefreshViews(
    recyclerView: RecyclerView?,
    refreshLayout: SmartRefreshLayout?,
    loadingView: View?,
    errorView: TextView?,
    emptyView: View?,
    onState: ((DataState) -> Unit)?,
    state: DataState
) {
    (recyclerView?.adapter as? LoadStateAdapter<*, *>)?.setLoadState(state)
    when (state.status) {
        LoadState.LOADING -> {
            if (state.page == 1 && state.code == DataState.codeEmpty() && refreshLayout?.isRefreshing() != true) {
                loadingView?.visibility = View.VISIBLE
            } else {
                loadingView?.visibility = View.GONE
            }
            errorView?.visibility = View.GONE
            emptyView?.visibility = View.GONE
        }

        LoadState.LOADED -> {
            loadingView?.visibility = View.GONE
            refreshLayout?.finishRefresh(1000)
            errorView?.visibility = View.GONE
            if (state.size == 0 && state.page == 1) {
                emptyView?.visibility = View.VISIBLE
            } else {
                emptyView?.visibility = View.GONE
            }
        }

        LoadState.ERROR -> {
            loadingView?.visibility = View.GONE
            refreshLayout?.finishRefresh(1000)
            val itemCount = recyclerView?.adapter?.itemCount ?: 0
            if (itemCount == 0 && state.code == DataState.codeNone() && state.page <= 1) {
                errorView?.visibility = View.VISIBLE
            } else {
                errorView?.visibility = View.GONE
            }
            // The null check lets recyclerView be smart-cast for the Toast context.
            if (itemCount > 0 && state.page == 1 && recyclerView != null) {
                state.msg?.let { message ->
                    Toast.makeText(recyclerView.context, message, Toast.LENGTH_SHORT).show()
                }
            }
            emptyView?.visibility = View.GONE
        }
    }
    onState?.invoke(state)
}

/**
 * Any other pager adapter type receives no data, but onPage is still invoked with the page.
 */
private fun <T : Any> dispatchPagerData(
    recycler_view: ViewPager2,
    onPage: ((PagedList<T>) -> Unit)?,
    page: PagedList<T>
) {
    (recycler_view.adapter as? PagedListAdapter<T, *>)?.submitList(page)
    onPage?.invoke(page)
}

/**
 * Pager counterpart of updateRefreshViews, driving a SwipeRefreshLayout and showing messages with
 * a Snackbar instead of a Toast.
 */
private fun updatePagerViews(
    recycler_view: ViewPager2,
    refreshLayout: SwipeRefreshLayout?,
    loadingView: View?,
    errorView: TextView?,
    emptyView: View?,
    onState: ((DataState) -> Unit)?,
    state: DataState
) {
    (recycler_view.adapter as? LoadStateAdapter<*, *>)?.setLoadState(state)
    when (state.status) {
        LoadState.LOADING -> {
            // Checks SwipeRefreshLayout.isRefreshing() where the list variants check SmartRefreshLayout's. A null refresh layout still passes.
            if (state.page == 1 && state.code == DataState.codeEmpty() && refreshLayout?.isRefreshing() != true) {
                loadingView?.visibility = View.VISIBLE
            } else {
                loadingView?.visibility = View.GONE
            }
            errorView?.visibility = View.GONE
            emptyView?.visibility = View.GONE
        }

        LoadState.LOADED -> {
            loadingView?.visibility = View.GONE
            // Stops the SwipeRefreshLayout spinner immediately, where the list variants delay by
            // 1000 ms.
            refreshLayout?.setRefreshing(false)
            errorView?.visibility = View.GONE
            if (state.size == 0 && state.page == 1) {
                emptyView?.visibility = View.VISIBLE
                // Setting a listener also makes the empty view clickable, so taps on it are
                // consumed instead of passing to views behind it.
                emptyView?.setOnClickListener {
                }
            } else {
                emptyView?.visibility = View.GONE
            }
        }

        LoadState.ERROR -> {
            loadingView?.visibility = View.GONE
            refreshLayout?.setRefreshing(false)
            // ViewPager2 exposes its adapter directly, so the count comes from the pager; a
            // missing adapter counts as 0.
            val itemCount = recycler_view.adapter?.itemCount ?: 0
            if (itemCount == 0 && state.code == DataState.codeNone() && state.page <= 1) {
                errorView?.visibility = View.VISIBLE
            } else {
                errorView?.visibility = View.GONE
            }
            if (itemCount > 0 && state.page == 1) {
                state.msg?.let { message ->
                    val snackbar = Snackbar.make(recycler_view, message, Snackbar.LENGTH_SHORT)
                    snackbar.show()
                }
            }
            emptyView?.visibility = View.GONE
        }
    }
    // Called after all view changes, as in the list variants.
    onState?.invoke(state)
}

/**
 * Inflates with attachToRoot false: the parent supplies layout params, but the caller or
 * RecyclerView must add the view, e.g. from onCreateViewHolder.
 */
fun inflateView(parent: ViewGroup, resId: Int): View {
    val view = LayoutInflater.from(parent.context).inflate(resId, parent, false)
    return view
}
