/*
 * Callback interface for count-down progress, remaining out of total.
 */
package app.score

interface CountDownListener {
    fun onCountDown(remaining: Int, total: Int)
}
