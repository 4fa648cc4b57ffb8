package app.playback

import android.content.Context
import app.ai.MidiRecorder

/**
 * create always returns a MidiRecorder. start, pause, resume, stop and decode report their outcome
 * as a Boolean.
 */
interface AudioPlayer {
    fun setCallback(callback: EventCallback)

    fun start(): Boolean

    fun pause(): Boolean

    fun stop(): Boolean

    fun setMaxDuration(max_duration_in_seconds: Int)

    fun resume(): Boolean

    fun getOutputPath(): String?

    fun selectUser(uid: Long)

    fun loadScore(scoreId: Long)

    fun destroy()

    fun decode(sync: Boolean): Boolean

    fun encodePcm(pcm_path: String, sample_rate: Int, channel_count: Int, sample_size: Int, from_sample: Int, sample_count: Int, mp3_path: String)

    companion object {
        fun create(context: Context): AudioPlayer {
            return MidiRecorder(context)
        }
    }
}
