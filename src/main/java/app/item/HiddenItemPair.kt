/*
 * Pairs two optional items, each wrapped in an ItemState at position 1 or 2, and forces both
 * states to hidden (8).
 */
package app.item

import app.model.item.Describable
import com.peldanex.app.bean.TwoData

class HiddenItemPair(val first: TwoData?, val second: TwoData?) : Describable {
    var selected: Boolean = false
    val firstState: ItemState = ItemState(first, 1)
    val secondState: ItemState = ItemState(second, 2)
    override fun describe(): String {
        return "${first?.hashCode()?:0}${second?.hashCode()?:0}"
    }

    /**
     * Runs after both states are built, so it overrides whatever visibility they took from their
     * items.
     */
    init {
        firstState.setState(8)
        secondState.setState(8)
    }
}
