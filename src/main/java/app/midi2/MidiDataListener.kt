package app.midi2

/**
 * MIDI 连接状态变化派发 interface
 */
interface MidiDataListener {

    /**
     * Reports BLE state: true after notifications are enabled, false on failure or disconnect.
     */
    fun onMidiConnectionChanged(state: Boolean)
}
