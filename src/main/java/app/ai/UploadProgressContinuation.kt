package app.ai

/**
 * Coroutine body for the native upload progress callback.
 * Forwards the progress values to the player callback.
 */
internal class UploadProgressContinuation(
    private val aiPlayer: AiPlayer,
    private val scoreId: Long,
    private val current: Int,
    private val total: Int,
    private val progress: Float,
) {
    fun invokeSuspend() {
        // Values pass through unconverted and are silently dropped when no callback is attached.
        aiPlayer.playerRef?.get()?.onUploadProgress(scoreId, current, total, progress)
    }
}
