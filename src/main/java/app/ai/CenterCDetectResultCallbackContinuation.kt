/*
 * Relays volume, rhythm, hand and major flag to the player's onCenterCDetected, skipping a null
 * reference.
 */
package app.ai

internal suspend fun AiPlayer.notifyVolumeScore(
    volume: Int,
    volumeL: Int,
    rhythm: Float,
    leftHand: Int,
    isMajor: Boolean
) {
    playerRef?.get()?.onCenterCDetected(volume, volumeL, rhythm, leftHand, isMajor)
}
