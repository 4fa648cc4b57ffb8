/*
 * Maps classes to holder factories through two parallel lists; a class's index is its view type,
 * and getHolder turns that index back into its factory.
 */
package app.paging2

import app.cell.CellViewHolderFactory

class TypeRegistry {
    private val classes: ArrayList<Class<out Any>> = ArrayList()
    private val holders: ArrayList<CellViewHolderFactory<*, *>> = ArrayList()

    fun indexOfClass(clazz: Class<out Any>): Int {
        return classes.indexOf(clazz)
    }

    fun getHolder(position: Int): CellViewHolderFactory<*, *> {
        return holders[position]
    }

    fun registerClass(clazz: Class<out Any>, vHolder: CellViewHolderFactory<*, *>) {
        var index = indexOfClass(clazz)
        if (index == -1) {
            index = classes.size
        }
        // Re-registering a class inserts at its existing index, so indexOf finds the newer factory
        // first.
        classes.add(index, clazz)
        holders.add(index, vHolder)
    }

    val typeCount: Int
        get() = classes.size
}
