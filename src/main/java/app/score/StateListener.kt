/*
 * Receives seek notifications as an Int time once registered through
 * SheetPlayerApi.setSeekCallback.
 */
package app.score

interface StateListener {
    fun onSeek(time: Int)
}
