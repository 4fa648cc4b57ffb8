/*
 * Adapts PageKeyedDataSource for subclasses. Each framework load call wraps its params and
 * callback in the small classes below and forwards them to the abstract overload of the same name,
 * so subclasses implement only loadInitial, loadBefore and loadAfter against these wrappers. The
 * framework overrides are final, so every load goes through this forwarding.
 */
package paging2

import androidx.paging.PageKeyedDataSource

/** A PageKeyedDataSource whose subclasses see its load parameters and callbacks under shorter names. */
abstract class KeyedDataSource<K : Any, V : Any> : PageKeyedDataSource<K, V>() {
    class InitialParams<K>(val requestedLoadSize: Int, val placeholdersEnabled: Boolean)

    class PageParams<K>(val key: K, val requestedLoadSize: Int)

    class InitialCallback<K, V>(private val callback: LoadInitialCallback<K, V>) {
        fun onResult(data: List<V>, previousPageKey: K?, nextPageKey: K?) = callback.onResult(data, previousPageKey, nextPageKey)
    }

    class PageCallback<K, V>(private val callback: LoadCallback<K, V>) {
        fun onResult(data: List<V>, adjacentPageKey: K?) = callback.onResult(data, adjacentPageKey)
    }

    abstract fun loadInitial(params: InitialParams<K?>, callback: InitialCallback<K, V>)
    abstract fun loadBefore(params: PageParams<K?>, callback: PageCallback<K, V>)
    abstract fun loadAfter(params: PageParams<K?>, callback: PageCallback<K, V>)

    /**
     * The initial load has no key: only the requested size and the placeholder flag are copied.
     */
    final override fun loadInitial(params: LoadInitialParams<K>, callback: LoadInitialCallback<K, V>) =
        loadInitial(InitialParams(params.requestedLoadSize, params.placeholdersEnabled), InitialCallback(callback))

    /**
     * The key is passed on as K?. A null adjacent key given to onResult tells the paging library
     * there are no more pages in that direction.
     */
    final override fun loadBefore(params: LoadParams<K>, callback: LoadCallback<K, V>) =
        loadBefore(PageParams<K?>(params.key, params.requestedLoadSize), PageCallback(callback))

    final override fun loadAfter(params: LoadParams<K>, callback: LoadCallback<K, V>) =
        loadAfter(PageParams<K?>(params.key, params.requestedLoadSize), PageCallback(callback))
}
