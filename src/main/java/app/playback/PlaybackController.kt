package app.playback

import android.content.Context
import app.ai.AiPlayer
import app.score.SheetPlayerApi
import app.score.SheetView
import renrevel.library.ai.InputMode
import renrevel.library.ai.PlayState
import renrevel.library.ai.PracticeStep
import renrevel.library.ai.StuckMode

/**
 * Every factory below returns an AiPlayer. Arguments a factory does not take are filled with 0L
 * for playbackId, an empty zipUrl and false for both withMessy and legencyMode.
 */
interface PlaybackController {
    fun setCallback(callback: PlaybackCallback)

    fun initAudio()

    fun destroy()

    fun setRecording(enabled: Boolean)

    fun setAutoPlay(enabled: Boolean)

    fun setWaitMode(enabled: Boolean)

    fun setAutoScroll(enabled: Boolean)

    fun setServiceType(serviceType: String)

    fun loadScore(scoreId: Long)

    fun loadMp3(mp3Path: String)

    fun replay()

    fun prepare()

    fun findMessyIndex(playbackId: Long): Int

    fun indexOfPlayback(playbackId: Long): Int

    fun markMessy(playbackId: Long, messyIndex: Int)

    fun scrollBy(offset: Int)

    fun seekTo(milliseconds: Int)

    fun finishPractice()

    fun setSoundEnabled(enabled: Boolean)

    fun playNote(note: Int)

    fun setReportDisabled(disableReport: Boolean)

    fun clearState()

    fun nextPhrase()

    fun setMetronomeEnabled(enabled: Boolean)

    var volume: Double

    fun restart()

    val errorCount: Int

    fun attachPlayer2(player: SheetPlayerApi)

    fun detach()

    fun attachView(view: SheetView)

    fun bindView(view: SheetView, disable: Boolean)

    fun setMessyState(playbackId: Long, messyIndex: Int)

    fun setRepeat(enabled: Boolean)

    fun setHintEnabled(enabled: Boolean)

    fun flush()

    fun commit()

    fun jumpToStep(messyIndex: Int, step: Int)

    fun advanceStep(playbackId: Long, currMessy: Int, nextMessy: Int)

    fun getStepAt(playbackId: Long, messyIndex: Int): PracticeStep

    fun isChordCorrect(chordIndex: Int): Boolean

    fun rewind()

    var practiceMode: StuckMode

    fun updateStep(playbackId: Long, currMessy: Int, nextMessy: Int, step: PracticeStep)

    var isLoop: Boolean

    fun onStepResult(playbackId: Long, messyIndex: Int, step: PracticeStep, well_done: Boolean)

    val currentPositionMillis: Int

    fun recycle()

    val progress: Int

    val score: Int

    val combo: Int

    val accuracy: Int

    val track: Int

    val tempo: Int

    val level: Int

    val speed: Int

    val state: PlayState

    val isPaused: Boolean

    val isActive: Boolean

    val isReady: Boolean

    fun setMode(mode: InputMode)

    val mode: InputMode

    fun openAudio(mp3: String, sampleRate: Int, channelCount: Int, frameSize: Int)

    val sampleRate: Int

    val frameSize: Int

    val isFinished: Boolean

    fun sendMessage(msg: String)

    val playbackId: Long

    fun selectPlayback(playbackId: Long)

    fun selectUser(uid: Long)

    var duration: Int

    fun reset()

    fun pause()

    fun start()

    fun stop()

    fun save()

    fun finish()

    fun startRecording()

    companion object {
        // Native lookups need the player resources loaded first
        fun findPlaybackById(context: Context, id: Long): Long {
            // Runs on each lookup rather than relying on an earlier call, so either lookup can be
            // the first native call made.
            AiPlayer.ensureLoaded(context)
            // The native result is returned unchanged; no not-found check is made here.
            return AiPlayer.NativeLib.getInstance().nativeAiFindPlaybackById(id)
        }

        // Same loading step as findPlaybackById; only the native lookup differs.
        fun findPlaybackByScoreId(context: Context, scoreId: Long): Long {
            AiPlayer.ensureLoaded(context)
            return AiPlayer.NativeLib.getInstance().nativeAiFindPlaybackByScoreId(scoreId)
        }

        // Same as createForPlayback with playbackId 0L.
        fun create(context: Context): PlaybackController {
            return AiPlayer(context, 0L, "", false, false)
        }

        fun createForPlayback(context: Context, playbackId: Long): PlaybackController {
            return AiPlayer(context, playbackId, "", false, false)
        }

        // Constructor order is playbackId, zipUrl, withMessy, legencyMode; keep it when adding a
        // factory.
        fun createForPlaybackWithZip(context: Context, playbackId: Long, zipUrl: String, withMessy: Boolean): PlaybackController {
            return AiPlayer(context, playbackId, zipUrl, withMessy, false)
        }

        fun createForPlaybackWithMessy(context: Context, playbackId: Long, withMessy: Boolean): PlaybackController {
            return AiPlayer(context, playbackId, "", withMessy, false)
        }

        // The only factory that sets all four arguments; the others are shorthands for it.
        fun createForPlaybackWithZipAndMode(context: Context, playbackId: Long, zipUrl: String, withMessy: Boolean, legencyMode: Boolean): PlaybackController {
            return AiPlayer(context, playbackId, zipUrl, withMessy, legencyMode)
        }

        fun createForPlaybackWithMode(context: Context, playbackId: Long, legencyMode: Boolean): PlaybackController {
            return AiPlayer(context, playbackId, "", false, legencyMode)
        }

        fun createForPlaybackWithMessyAndMode(context: Context, playbackId: Long, withMessy: Boolean, legencyMode: Boolean): PlaybackController {
            return AiPlayer(context, playbackId, "", withMessy, legencyMode)
        }

        // Same as createForPlaybackWithMode with playbackId 0L.
        fun createWithMode(context: Context, legencyMode: Boolean): PlaybackController {
            return AiPlayer(context, 0L, "", false, legencyMode)
        }
    }
}
