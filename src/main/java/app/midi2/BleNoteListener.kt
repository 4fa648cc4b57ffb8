package app.midi2

/**
 * MIDI 数据变化监听
 */
fun interface BleNoteListener {

    /**
     * @param notes 音符数据
     * @param deltas Delta time 数据
     */
    fun onNotes(notes: IntArray, deltas: IntArray)
}
