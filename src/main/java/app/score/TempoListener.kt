/*
 * Callback that receives a single integer tempo, which TempoChangeJob delivers.
 */
package app.score

interface TempoListener {
    fun onTempoChange(tempo: Int)
}
