package playback

/** Told how the AI practice on the score goes: its speed and each status change. */
interface AiPlayStatusCallBack {
    fun onProgress(speed: Float)

    fun onPlayStatus(statusAi: AiPlayStatus, integer: Int?, integer1: Int?)
}
