/*
 * Callback telling whether a USB MIDI device is connected or removed.
 */
package app.midi2

interface MidiConnectionListener {
    fun onConnectionChanged(state: Boolean)

}
