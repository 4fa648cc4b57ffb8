/*
 * A single-method callback that receives a track number as an Int.
 */
package app.score

fun interface TrackListener {
    fun onTrackChanged(track: Int)
}
