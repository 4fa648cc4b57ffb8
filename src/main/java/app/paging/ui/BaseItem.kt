/*
 * Gives list items an id that combines their view type and subId.
 */
package app.paging.ui

abstract class BaseItem : ListItem {
    override val itemId: Long
        get() = (viewType.toLong() shl 32) + subId

    override val viewType: Int
        get() = 0

    open val subId: Int
        get() = 0

}
