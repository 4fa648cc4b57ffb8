package playback

/** Told how the AI practice on the score goes: its progress and each status change. */
interface AiPlayStatusCallBack {
    fun onProgress(progress: Float)

    fun onPlayStatus(status: AiPlayStatus, rightCount: Int?, wrongCount: Int?)
}
