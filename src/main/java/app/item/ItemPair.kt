/*
 * Holds two optional items as ItemStates at positions 1 and 2, plus a selection flag. describe()
 * joins both hash codes, using 0 for null.
 */
package app.item

import app.model.item.Describable
import com.peldanex.app.bean.TwoData

class ItemPair(val first: TwoData?, val second: TwoData?) : Describable {
    var selected: Boolean = false
    val firstState: ItemState = ItemState(first, 1)
    val secondState: ItemState = ItemState(second, 2)
    override fun describe(): String {
        return "${first?.hashCode()?:0}${second?.hashCode()?:0}"
    }

}
