package app.ai

/**
 * Coroutine body for the native trial end callback.
 * Forwards the reported code to the player callback.
 */
internal class TrialEndContinuation(
    private val aiPlayer: AiPlayer,
    private val code: Int,
) {
    fun invokeSuspend() {
        // The trial end code is delivered unchanged through onMeasureCount.
        aiPlayer.playerRef?.get()?.onMeasureCount(code)
    }
}
