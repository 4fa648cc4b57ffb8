/*
 * Callback receiving a note on/off flag, a note number and a track number.
 */
package app.score

interface NoteEventListener {
    fun onNoteEvent(isNoteOn: Boolean, note: Int, track: Int)
}
