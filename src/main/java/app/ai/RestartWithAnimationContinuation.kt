package app.ai

import app.lights.LightsController
import renrevel.library.ai.InputMode

/**
 * Coroutine body of restartWithAnimation.
 * Restarts the native AI if it is running, otherwise resumes or starts it.
 */
internal class RestartWithAnimationContinuation(
    private val aiPlayer: AiPlayer,
) {
    fun invokeSuspend() {
        aiPlayer.log("[Ai] >>> restartWithAnimation")
        
        // Nothing is restarted until a sheet view is attached with state.
        if (!aiPlayer.restartAnimationPending) return
        
        val nativeLib = AiPlayer.NativeLib
        if (!nativeLib.get().nativeAiIsStarted(aiPlayer.aiPointer)) {
            // With no playback id and no input mode there is nothing to start.
            if (aiPlayer.getPlaybackId() == 0L && aiPlayer.inputMode == InputMode.None) return
            
            val mode = aiPlayer.getMode()
            // restartDetect always runs before the native call. Its flag is false here and true
            // when the AI is already started.
            aiPlayer.restartDetect(mode, false)
            
            if (nativeLib.get().nativeAiIsPaused(aiPlayer.aiPointer)) {
                // Resume if paused
                nativeLib.get().nativeAiResume(aiPlayer.aiPointer)
            } else {
                // Reset the lights and start the native AI
                aiPlayer.log("resetLights false @lights.restartWithAnimation")
                // Lights are reset only on a fresh start, not on resume. This is skipped when no
                // controller instance exists.
                LightsController.getInstance()?.resetLights()
                nativeLib.get().nativeAiStart(aiPlayer.aiPointer)
            }
        } else {
            // Already started, just restart
            val mode = aiPlayer.getMode()
            aiPlayer.restartDetect(mode, true)
            nativeLib.get().nativeAiRestart(aiPlayer.aiPointer)
        }
        
        aiPlayer.log("[Ai] <<< restartWithAnimation")
    }
}
