/*
 * Forwards notes and both hand-mode flags to callbackRef's onNoteEvent, if it resolves.
 */
package app.ai

internal suspend fun AiPlayer.notifyNoteEvent(notes: IntArray, leftHandMode: Boolean, rightHandMode: Boolean) {
    callbackRef?.get()?.onNoteEvent(notes, leftHandMode, rightHandMode)
}
