/*
 * Relays one record's detection statistics and result type to the player's onNoteDetected, in the
 * same argument order. Nothing is sent when playerRef or its target is null.
 */
package app.ai

import renrevel.library.ai.ResultType

internal suspend fun AiPlayer.notifyDetectResult(
    recordId: Int,
    pauseCount: Int,
    jitterCount: Int,
    correctThumb: Float,
    errorThumb: Int,
    errorRate: Float,
    type: ResultType
) {
    playerRef?.get()?.onNoteDetected(
        recordId,
        pauseCount,
        jitterCount,
        correctThumb,
        errorThumb,
        errorRate,
        type
    )
}
