package app.ai

/**
 * Coroutine body for the native note hit rate callback.
 * Forwards the reported hit rate to the player callback, if one is still attached.
 */
internal class NoteHitRateCallbackContinuation(
    private val aiPlayer: AiPlayer,
    private val hitRate: Float,
) {
    fun invokeSuspend() {
        // Skipped when playerRef is null or its get() returns null.
        aiPlayer.playerRef?.get()?.onHitRateResult(hitRate)
    }
}
