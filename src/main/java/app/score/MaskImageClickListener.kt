/*
 * Callback interface for a click with no arguments or data.
 */
package app.score

interface MaskImageClickListener {
    fun onClick()
}
