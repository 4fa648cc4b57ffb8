/*
 * Lambda-friendly listener for note on/off events, each flagged correct or not.
 */
package app.playback

fun interface NoteCallback {
    fun onNoteEvent(notes: IntArray, isNoteOn: Boolean, correct: Boolean)
}
