/*
 * Defines the full control surface for a practice or playback session over a score sheet, and its
 * companion builds instances. Every factory in the companion returns an AiPlayer. The factories
 * differ only in which of the four constructor arguments (playbackId, zipUrl, withMessy,
 * legencyMode) the caller supplies; the rest stay at fixed defaults of 0L, an empty string, false
 * and false. The two static lookups call AiPlayer.ensureLoaded before each query to the native
 * library.
 */
package app.playback

import android.content.Context
import app.ai.AiPlayer
import app.score.SheetPlayerApi
import app.score.CursorState
import app.score.ScoreController
import renrevel.library.ai.InputMode
import renrevel.library.ai.PlayState
import renrevel.library.ai.PracticeStep
import renrevel.library.ai.StuckMode

interface PlaybackController {
    fun attachSheetView(sheetView: ScoreController)
    fun destroy()
    fun setMode(mode: InputMode)
    fun prepare()
    fun attachPlayer2(player: SheetPlayerApi)
    fun start()
    fun stop()
    fun pause()
    fun recycle()
    fun setCursorState(cursorState: CursorState)
    fun loadScore(scoreId: Long)
    fun setCallback(callback: PlaybackCallback)
    fun initAudio()
    fun findMessyIndex(playbackId: Long): Int
    fun isPaused(): Boolean
    fun isStarted(): Boolean
    fun getRemindDelayTime(): Int
    fun setRemindDelayTime(time: Int)
    fun getStepAt(playbackId: Long, messyIndex: Int): PracticeStep
    fun getTotalChords(): Int
    fun getTotalNotes(): Int
    fun isPractisingPhraseMessy(): Int
    fun getPlaybackId(): Long
    fun resumeDetect()
    fun isRecording(): Boolean
    fun getInputMode(): InputMode
    fun scrollBy(value: Int)
    fun getEndMeasure(): Int
    fun getState(): PlayState
    fun getCurrentChord(): Int
    fun restart()
    fun getStartIndex(): Int
    fun getRecentDuration(): Int
    fun getStartMeasure(): Int
    fun getMode(): StuckMode
    fun getChordsPlayed(): Int
    fun getEndIndex(): Int
    fun getNotesPlayed(): Int
    fun getTotalDuration(): Int
    fun practisePhraseMessy(messyIndex: Int, step: Int)
    fun skipNextWhileStuck()
    fun startDetect()
    fun endDetect()
    fun displayPlayback()
    fun enableComboAnimation(enabled: Boolean)
    fun setVolume(value: Double)
    fun setSoundEnabled(enabled: Boolean)
    fun updateStep(playbackId: Long, currMessy: Int, nextMessy: Int, step: PracticeStep)
    fun practiceMessy(playbackId: Long, currMessy: Int, nextMessy: Int)
    fun selectPlayback(playbackId: Long)
    fun playNote(note: Int)
    fun selectUser(uid: Long)
    fun setMetronomeEnabled(enabled: Boolean)
    fun setPitchShiftEnabled(enabled: Boolean)
    fun setPlaybackMp3(mp3: String, i1: Int, i2: Int, i4: Int)
    fun setComboStarsEnabled(enabled: Boolean)
    fun setMetronomeFlashEnabled(enabled: Boolean)
    fun setPhraseMessyEnabled(enabled: Boolean)
    fun isLoop(): Boolean
    fun getVolume(): Double
    fun setHeartBroken(value: Int)
    fun finishPractice()
    fun onStepResult(playbackId: Long, i1: Int, step: PracticeStep, correct: Boolean)
    fun markMessy(playbackId: Long, messyIndex: Int)
    fun hasReported(): Boolean
    fun setMessyState(playbackId: Long, messyIndex: Int)
    fun seekToChord(i1: Int): Boolean
    fun indexOfPlayback(playbackId: Long): Int
    fun setPracticeMode(mode: StuckMode)
    fun detach()
    fun initScrollPos()
    fun setDebugEnabled(enabled: Boolean)
    fun bindView(sheetView: ScoreController, reportCallback: Boolean)
    fun initCursor()
    fun setReportDisabled(disabled: Boolean)
    fun pauseDetect()
    fun reset()
    fun setServiceType(serviceType: String)
    fun setLoop(enabled: Boolean)
    fun commit()
    fun loadMp3(mp3Path: String)
    fun log(msg: String)

    companion object {
        // Native lookups need the player resources loaded first
        fun findPlaybackById(context: Context, id: Long): Long {
            // ensureLoaded is repeated in each lookup rather than done once, so either lookup can
            // be called first, in any order.
            AiPlayer.ensureLoaded(context)
            // The Long from the native lookup is returned unchanged, including whatever the
            // library returns when nothing matches.
            return AiPlayer.NativeLib.get().nativeAiFindPlaybackById(id)
        }

        fun findPlaybackByScoreId(context: Context, scoreId: Long): Long {
            // Same load-then-query pattern as findPlaybackById, keyed by score id instead.
            AiPlayer.ensureLoaded(context)
            return AiPlayer.NativeLib.get().nativeAiFindPlaybackByScoreId(scoreId)
        }

        fun create(context: Context): PlaybackController {
            // Supplies all four constructor arguments as defaults: playbackId 0L, an empty zipUrl,
            // withMessy false and legencyMode false.
            return AiPlayer(context, 0L, "", false, false)
        }

        fun createForPlayback(context: Context, playbackId: Long): PlaybackController {
            // Only playbackId comes from the caller; for example createForPlayback(ctx, 42L)
            // builds AiPlayer(ctx, 42L, "", false, false).
            return AiPlayer(context, playbackId, "", false, false)
        }

        fun createForPlaybackWithZip(context: Context, playbackId: Long, zipUrl: String, withMessy: Boolean): PlaybackController {
            // Apart from createForPlaybackWithZipAndMode, this is the only factory that forwards a
            // zipUrl; legencyMode stays false.
            return AiPlayer(context, playbackId, zipUrl, withMessy, false)
        }

        fun createForPlaybackWithMessy(context: Context, playbackId: Long, withMessy: Boolean): PlaybackController {
            return AiPlayer(context, playbackId, "", withMessy, false)
        }

        fun createForPlaybackWithZipAndMode(context: Context, playbackId: Long, zipUrl: String, withMessy: Boolean, legencyMode: Boolean): PlaybackController {
            // Forwards all four arguments unchanged, so every other factory is this one with some
            // arguments fixed.
            return AiPlayer(context, playbackId, zipUrl, withMessy, legencyMode)
        }

        fun createForPlaybackWithMode(context: Context, playbackId: Long, legencyMode: Boolean): PlaybackController {
            return AiPlayer(context, playbackId, "", false, legencyMode)
        }

        fun createForPlaybackWithMessyAndMode(context: Context, playbackId: Long, withMessy: Boolean, legencyMode: Boolean): PlaybackController {
            return AiPlayer(context, playbackId, "", withMessy, legencyMode)
        }

        fun createWithMode(context: Context, legencyMode: Boolean): PlaybackController {
            // Like create but forwards legencyMode, so createWithMode(ctx, false) builds the same
            // AiPlayer arguments as create(ctx).
            return AiPlayer(context, 0L, "", false, legencyMode)
        }
    }
}
