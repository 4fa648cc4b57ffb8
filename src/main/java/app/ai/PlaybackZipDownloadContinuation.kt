package app.ai

/**
 * Coroutine body for the native playback zip download callback.
 * Forwards the report to the player callback when a zip value was given.
 */
internal class PlaybackZipDownloadContinuation(
    private val zipUrl: String?,
    private val aiPlayer: AiPlayer,
    private val scoreId: Long,
    private val title: String,
    private val metric1: Int,
    private val metric2: Int,
    private val metric3: Int,
    private val metric4: Int,
    private val metric5: Int,
    private val metric6: Int,
    private val metric7: Int,
) {
    fun invokeSuspend() {
        // A null zipUrl drops the whole report. The URL is only tested for presence and never
        // forwarded.
        if (zipUrl != null) {
            // The metrics pass through unchanged, in order metric1 to metric7.
            aiPlayer.playerRef?.get()?.onScoreUploaded(
                scoreId,
                title,
                metric1,
                metric2,
                metric3,
                metric4,
                metric5,
                metric6,
                metric7
            )
        }
    }
}
