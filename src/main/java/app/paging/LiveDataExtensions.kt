/*
 * Lets callers retry or cancel through a LiveData that holds a PagedResult; both do nothing while
 * no value is set.
 */
package app.paging

import androidx.lifecycle.LiveData

fun <T> LiveData<PagedResult<T>>.retry() {
    value?.retry()
}

fun <T> LiveData<PagedResult<T>>.cancel() {
    value?.cancel()
}
