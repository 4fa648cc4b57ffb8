/*
 * Keeps a list under a lock on the backing ArrayList and calls weakly referenced observers with
 * that same list after changes. Every public mutator only queues work on the IO executor, so a
 * read made right after add or remove may not yet see the change. find and range read under the
 * lock. getItems, indexOf, indexOfFirst and size read the list directly.
 */
package paging

import executor.AppExecutors
import java.lang.ref.WeakReference
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Suppress("unused")
class ObservableArrayList<T> {
    private val executor = AppExecutors.ioExecutor()

    private fun replaceAllAndNotify(collection: Collection<T>?) {
        synchronized(items) {
            items.clear()
            collection?.let { items.addAll(it) }
        }
        notifyObservers()
    }

    private fun notifyObservers() {
        for (ref in observers) {
            // Observers receive the backing list itself, not a copy. Cleared references are
            // skipped here but never removed from observers.
            ref.get()?.invoke(items)
        }
    }

    /**
     * The list is cleared without notifying. The refresh block then runs on Dispatchers.Default,
     * separate from the mutations queued on the IO executor.
     */
    private fun runRefresh(refresh: () -> Unit) {
        synchronized(items) { items.clear() }
        GlobalScope.launch(Dispatchers.Default) {
            refresh()
        }
    }

    private fun removeAndNotify(item: T) {
        synchronized(items) { items.remove(item) }
        notifyObservers()
    }

    private fun removeAtAndNotify(i: Int) {
        synchronized(items) {
            // An index of -1, as indexOf returns for a missing item, and any index at or past the
            // end are ignored without notifying.
            if (i < items.size && i != -1) {
                items.removeAt(i)
                notifyObservers()
            }
        }
    }

    private fun removeAllAndNotify(data: Collection<T>) {
        synchronized(items) { items.removeAll(data) }
        notifyObservers()
    }

    private fun setAndNotify(i: Int, item: T) {
        synchronized(items) {
            if (i < items.size && i != -1) {
                items[i] = item
                notifyObservers()
            }
        }
    }

    private fun insertAllAndNotify(data: Collection<T>, i: Int) {
        synchronized(items) {
            if (data.isNotEmpty() && i <= items.size && i != -1) {
                items.addAll(i, data)
                notifyObservers()
            }
        }
    }

    private fun insertAndNotify(i: Int, item: T) {
        synchronized(items) {
            // An index equal to size appends. A larger index returns before notifying.
            if (i > items.size) {
                return
            }
            items.add(i, item)
        }
        notifyObservers()
    }

    private fun addAndNotify(item: T) {
        synchronized(items) { items.add(item) }
        notifyObservers()
    }

    private fun addAllAndNotify(data: Collection<T>) {
        // An empty collection changes nothing and sends no notification.
        if (data.isNotEmpty()) {
            synchronized(items) { items.addAll(data) }
            notifyObservers()
        }
    }

    private fun clearAndNotify() {
        synchronized(items) { items.clear() }
        notifyObservers()
    }

    private fun clearSilently() {
        synchronized(items) { items.clear() }
    }

    fun replaceAll(collection: Collection<T>?) {
        executor.execute { replaceAllAndNotify(collection) }
    }

    fun find(predicate: (T) -> Boolean): T? {
        synchronized(items) {
            for (item in items) {
                if (predicate.invoke(item)) {
                    return item
                }
            }
        }
        return null
    }

    /**
     * Returns the backing list itself, so later mutations show through the returned reference.
     */
    fun getItems(): List<T> {
        return items
    }

    fun indexOf(item: T): Int {
        return items.indexOf(item)
    }

    fun indexOfFirst(predicate: (T) -> Boolean): Int {
        return items.indexOfFirst(predicate)
    }

    fun refresh(refresh: () -> Unit) {
        executor.execute { runRefresh(refresh) }
    }

    fun removeAt(i: Int) {
        executor.execute { removeAtAndNotify(i) }
    }

    fun remove(item: T) {
        executor.execute { removeAndNotify(item) }
    }

    fun removeAll(data: Collection<T>) {
        executor.execute { removeAllAndNotify(data) }
    }

    fun set(i: Int, item: T) {
        executor.execute { setAndNotify(i, item) }
    }

    private val items = ArrayList<T>()

    /**
     * The result is a copy taken under the lock. With 10 items, offset 8 and count 5 give
     * items 8 and 9, and offset -2 and count 5 give items 0 to 2.
     */
    fun range(offset: Int, count: Int): List<T> {
        var start = offset
        if (start < 0) {
            start = 0
        }
        // the end is computed from the unclamped offset
        val end = min(offset + count, items.size)
        return synchronized(items) { try {
            // With 10 items, offset 10 and count 5 give start 10 and end 10, so the result is
            // empty. Offset 12 gives subList(10, 12), which throws and yields an empty list.
            // Offset -8 and count 5 give end -3, which also throws and yields an empty list.
            if (start < end) {
                ArrayList(items.subList(start, end))
            } else {
                ArrayList(items.subList(end, start))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        } }
    }


    /**
     * Only weak references are held, so each caller must keep its own strong reference to its
     * observer lambda.
     */
    private val observers = ArrayList<WeakReference<(List<T>) -> Unit>>()

    fun addObserver(observer: (List<T>) -> Unit) {
        observers.add(WeakReference(observer))
    }

    /**
     * The default index is read when insert is called, before any mutations already queued have
     * run.
     */
    fun insert(i: Int = items.size, item: T) {
        executor.execute { insertAndNotify(i, item) }
    }

    fun insertAll(i: Int, data: Collection<T>) {
        executor.execute { insertAllAndNotify(data, i) }
    }

    fun add(item: T) {
        executor.execute { addAndNotify(item) }
    }

    fun addAll(data: Collection<T>) {
        executor.execute { addAllAndNotify(data) }
    }

    fun clear() {
        executor.execute { clearAndNotify() }
    }

    /**
     * Clears without notifying, so observers such as CacheListDataSource are not invalidated.
     */
    fun clearQuietly() {
        executor.execute { clearSilently() }
    }

    fun size(): Int {
        return items.size
    }

}
