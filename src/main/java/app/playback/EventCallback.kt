/*
 * Listener for failure reports and for MIDI status, note and velocity events.
 */
package app.playback

interface EventCallback {
    fun onFailure(ec: Int, es: String, result: String)

    fun onMidiEvent(status: Int, note: Int, velocity: Int)
}
