/*
 * No-op EventCallback; subclasses override only the events they need.
 */
package app.playback

open class EventCallbackAdapter : EventCallback {
    override fun onFailure(ec: Int, es: String, result: String) {
    }

    override fun onMidiEvent(status: Int, note: Int, velocity: Int) {
    }
}
