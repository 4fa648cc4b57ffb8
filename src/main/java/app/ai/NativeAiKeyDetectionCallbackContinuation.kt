package app.ai

internal suspend fun Ai.notifyKeyDetection(notes: IntArray) {
    // Detected notes reach the player only if playerRef still yields one.
    playerRef?.get()?.onNotes(notes)
}
