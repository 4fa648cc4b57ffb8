/*
 * Passes the detected notes array to the player's onPlayNotes when playerRef resolves.
 */
package app.ai

internal suspend fun AiPlayer.notifyKeyDetection(notes: IntArray) {
    playerRef?.get()?.onPlayNotes(notes)
}
