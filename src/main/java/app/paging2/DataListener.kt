package app.paging2

import paging2.k_2

/**
 * Called after every list change, with the new list, which may be null.
 */
interface DataListener {
    fun onListChanged(list: k_2<Any>?)

}
