/*
 * Passes an error code to the player, doing nothing when playerRef or its target is null.
 */
package app.ai

internal suspend fun AiPlayer.notifyCenterCError(error: Int) {
    playerRef?.get()?.onError(error)
}
