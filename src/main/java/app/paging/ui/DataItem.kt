/*
 * Wraps any value as a list item whose itemId is the supplied id.
 */
package app.paging.ui

open class DataItem<T>(val value: T, val id: Int) : ListItem {
    override val viewType: Int
        get() = 0

    override val itemId: Long
        get() = id.toLong()

}
