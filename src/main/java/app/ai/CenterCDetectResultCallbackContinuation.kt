package app.ai

internal suspend fun Ai.notifyVolumeScore(
    volume: Int,
    volumeL: Int,
    rhythm: Float,
    leftHand: Int,
    isMajor: Boolean
) {
    // All five values are forwarded in declared order. Nothing happens without a player.
    playerRef?.get()?.onVolumeScore(volume, volumeL, rhythm, leftHand, isMajor)
}
