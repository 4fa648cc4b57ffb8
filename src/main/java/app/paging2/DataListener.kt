/*
 * Callback that PagedFooterAdapter invokes with each newly applied paged list.
 */
package app.paging2

import androidx.paging.PagedList

interface DataListener {
    fun onListChanged(list: PagedList<Any>?)

}
