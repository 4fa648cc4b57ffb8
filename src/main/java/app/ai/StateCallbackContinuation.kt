package app.ai

import renrevel.library.ai.PlayState

/**
 * Coroutine body for the native AI state callback.
 * Converts the native state index and forwards it to the player callback.
 */
internal class StateCallbackContinuation(
    private val aiPlayer: AiPlayer,
    private val stateIndex: Int,
) {
    fun invokeSuspend() {
        // stateIndex must be a valid PlayState ordinal, or this throws.
        aiPlayer.playerRef?.get()?.onStateChanged(PlayState.values()[stateIndex])
    }
}
