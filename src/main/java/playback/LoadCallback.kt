package playback

/** Told how the score renders: its progress in percent and when it has rendered. */
interface LoadCallback {
    fun onProgress(renderPercentage: Int) {}

    fun onRenderFinish(integer: Int) {}
}
