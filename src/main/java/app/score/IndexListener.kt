/*
 * Callback interface with a single method receiving one integer index value.
 */
package app.score

interface IndexListener {
    fun onIndex(messyIndex: Int)
}
