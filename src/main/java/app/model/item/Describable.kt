/*
 * Requires each implementer to return a string describing itself.
 */
package app.model.item

interface Describable {
    fun describe(): String
}
