/*
 * Drives a native practice and detection engine through JNA and exposes it as a
 * PlaybackController, CursorStateCallback and AiModule. Construction sets the process-wide
 * playback work directory, then loadModels creates the native instance, registers the callback
 * objects held in this class's fields and selects a playback from the constructor arguments.
 * Nearly every public method forwards to one NativeLib function along with aiPointer, while the
 * score view and player callback are reached only through weak references. Each native callback
 * copies its data on the calling thread, then either drops the event or launches onto
 * Dispatchers.Main to hand the copies to helper classes.
 */
package app.ai

import ai.AiModule
import android.content.Context
import kotlin.jvm.internal.Ref
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import renrevel.library.ai.InputMode
import renrevel.library.ai.PlayState
import renrevel.library.ai.PracticeStep
import renrevel.library.ai.ResultType
import renrevel.library.ai.StepState
import renrevel.library.ai.StuckMode
import renrevel.library.sheetplayer.SheetPlayerView
import app.lights.LightsController
import app.midi.MidiConnector
import app.playback.NoteCallback
import app.playback.PlaybackCallback
import app.playback.PlaybackController
import app.score.CursorState
import app.score.CursorStateCallback
import app.score.ScoreController
import app.score.SheetPlayer
import app.score.SheetPlayerApi
import com.sun.jna.Callback
import com.sun.jna.Library
import com.sun.jna.Pointer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.lang.ref.WeakReference

/**
 * The constructor arguments context, modelPath and classifierPath are read only by the init block
 * at the bottom and are not kept. playbackId, zipUrl and withMessy are stored because loadModels
 * picks the playback setup call from them. playbackId also gates setMode, start, restart and
 * setPracticeMode, so a non-zero id changes which branches those methods take.
 */
class AiPlayer(
    context: Context,
    private val playbackId: Long = 0,
    private val zipUrl: String = "",
    private val withMessy: Boolean = false,
    private val lightsEnabled: Boolean = false,
    modelPath: String? = null,
    classifierPath: String? = null,
) : PlaybackController, CursorStateCallback, AiModule {

    /**
     * Hex literals above Int.MAX_VALUE are Long in Kotlin, so toInt() keeps the same 32 bits as a
     * signed Int; colorTertiary and colorAccent hold the same value.
     */
    internal val colorPrimary = 0xFF00B06E.toInt()
    internal val colorSecondary = 0xFFFFC620.toInt()
    internal val colorTertiary = 0xFFF95B3F.toInt()
    internal val colorTranslucent = 0x99999999.toInt()
    internal val colorAccent = 0xFFF95B3F.toInt()

    /**
     * Native instance handle from nativeAiCreate, passed as the first argument of each
     * per-instance NativeLib call. It is null until loadModels runs in init and null again after
     * destroy. It is not checked on this side before calling, since every NativeLib function takes
     * a nullable Pointer.
     */
    var aiPointer: Pointer? = null

    /**
     * Held weakly, so this object does not keep the score view or the playback callback alive.
     * Each use goes through get() with a ?. call, so a collected or cleared reference turns the
     * call into a no-op. destroy and detach set these references to null.
     */
    internal var playerRef: WeakReference<PlaybackCallback?>? = null
    internal var sheetViewRef: WeakReference<ScoreController?>? = null
    internal var callbackRef: WeakReference<NoteCallback?>? = null

    /**
     * Updated through setCursorState, which the sheet view can call once attachSheetView or
     * bindView has registered this object as its CursorStateCallback.
     */
    internal var cursorState: CursorState? = null

    /**
     * Guards the delayed step of recycle. recycle sets it, and stop, setReportDisabled and reset
     * clear it. If any of those runs within the 1000 ms wait, the delayed coroutine takes its
     * ignored branch. Example: recycle at 0 ms and stop at 400 ms mean that at 1000 ms the message
     * is logged as ignored.
     */
    internal var restartAnimationPending: Boolean = false

    /**
     * Passed only to nativeAiCreate, so changing them has no effect once the native instance
     * exists.
     */
    private val sampleRate: Int = 16000
    private val bufferSize: Int = 2048

    /**
     * Kotlin-side copy of the last input mode sent to native. Native receives mode.ordinal, so
     * reordering InputMode changes what native sees. start and restart treat None together with
     * playbackId 0 as nothing to start.
     */
    internal var inputMode: InputMode = InputMode.None

    /**
     * The order matters. The weak reference is stored first so the later lines can reach the view
     * through it. The view is then paused, reset and cleared of note colors before this object is
     * handed to it with setAi. The mode is read from native and restartDetect is launched with
     * reportDisabled true, so checkLoopABSheet runs later on the main thread, not inside this
     * call. bindView repeats these steps but takes the user-seek flag from its argument.
     */
    override fun attachSheetView(sheetView: ScoreController) {
        this.sheetViewRef = WeakReference(sheetView)
        sheetView.setUserSeekDisabled(true)
        this.sheetViewRef?.get()?.setPaged(false)
        (sheetView as? SheetPlayerView)?.setCursorStateCallback(this)
        this.sheetViewRef?.get()?.pause()
        this.sheetViewRef?.get()?.reset()
        (this.sheetViewRef?.get() as? SheetPlayerView)?.resetNoteColor()
        (this.sheetViewRef?.get() as? SheetPlayerView)?.setAi(this)
        val mode = getMode()

        log("loopABSetMode(mode=$mode, sheetView=$sheetViewRef)")

        restartDetect(mode, true)
    }

    /**
     * Runs under the object lock, so concurrent destroy calls take turns instead of interleaving.
     * References are dropped, MIDI is detached, and each callback that loadModels registered is
     * replaced with null before nativeAiDestroy. JNA callback objects must stay reachable while
     * native code holds them, and these live in this object's fields, so they are cleared from the
     * native side before the instance goes away. The pointer is nulled last, so any later call
     * passes null.
     */
    override fun destroy() {
        synchronized(this) {
            log("Ai destroy")

            this.sheetViewRef = null
            this.playerRef = null

            val lib = NativeLib.get()

            lib.nativeAiDetachMidi(this.aiPointer)
            lib.nativeAiSetColorResetCallback(this.aiPointer, null)
            lib.nativeAiSetColorRemoveCallback(this.aiPointer, null)
            lib.nativeAiSetColorAddCallback(this.aiPointer, null)
            lib.nativeAiSetReportNotesCallback(this.aiPointer, null)
            lib.nativeAiSetReportScoreCallback(this.aiPointer, null)
            lib.nativeAiSetPlaybackTrackCallback(this.aiPointer, null)
            lib.nativeAiSetNoteCallback(this.aiPointer, null)
            lib.nativeAiSetStuckModeReportCallback(this.aiPointer, null)
            lib.nativeAiSetStuckModeRemindCallback(this.aiPointer, null)
            lib.nativeAiSetStaticStuckModeRemindCallback(this.aiPointer, null)
            lib.nativeAiSetFollowModeChordMatchCallback(this.aiPointer, null)
            lib.nativeAiSetKeyDetectionCallback(this.aiPointer, null)
            lib.nativeAiSetStateCallback(this.aiPointer, null)
            lib.nativeAiSetStuckModeChordSkippedCallback(this.aiPointer, null)
            lib.nativeAiSetStuckModeNotesRepeatedErrorCallback(this.aiPointer, null)
            lib.nativeAiSetStuckModeFlashCursorCallback(this.aiPointer, null)
            lib.nativeAiSetChordNotesPlayedCallback(this.aiPointer, null)
            lib.nativeAiSetFollowModeReportCallback(this.aiPointer, null)
            lib.nativeAiSetShowStarsCallback(this.aiPointer, null)
            lib.nativeAiSetRecognizingMeasureCallback(this.aiPointer, null)
            lib.nativeAiSetLoopABCallback(this.aiPointer, null)
            lib.nativeAiSetMessyPracticeStepCallback(this.aiPointer, null)
            lib.nativeAiSetPhrasePracticeStepCallback(this.aiPointer, null)
            lib.nativeAiSetMessyPracticeCallback(this.aiPointer, null)
            lib.nativeAiSetCenterCDetectCallback(this.aiPointer, null)
            lib.nativeAiSetPlaybackZipDownloadCallback(this.aiPointer, null)
            lib.nativeAiSetTrialEndCallback(this.aiPointer, null)
            lib.nativeAiSetNoteHitRateCallback(this.aiPointer, null)
            lib.nativeAiSetUploadProgressCallback(this.aiPointer, null)
            lib.nativeAiDestroy(this.aiPointer)

            this.aiPointer = null
        }

        log("resetLights true @Ai.destroy")
        // Runs outside the lock after aiPointer is null. LightsController.get() can return null,
        // in which case nothing is reset.
        LightsController.get()?.resetLights(true)
    }

    /**
     * Resolves the model paths, creates the native instance, wires its callbacks and then selects
     * a playback. With modelPath null, the main model is expected at filesDir/model/piano.tflite
     * and is not copied here, while test.tflite and accompany.tflite are copied from assets on
     * every call, replacing earlier copies. With modelPath set, all three paths equal modelPath
     * and no asset is copied. nativeAiCreate receives the main model path and the classifier path.
     */
    fun loadModels(
        context: Context,
        modelPath: String?,
        classifierPath: String?,
        lightsEnabled: Boolean
    ) {
        val targetPath = modelPath ?: File(context.filesDir, "model/piano.tflite").absolutePath
        val testPath = if (modelPath != null) modelPath else {
            val file = File(context.filesDir, "model/test.tflite")
            copyAsset(context, "ai/model/test.tflite", file)
            file.absolutePath
        }
        val accompanyPath = if (modelPath != null) modelPath else {
            val file = File(context.filesDir, "model/accompany.tflite")
            copyAsset(context, "ai/model/accompany.tflite", file)
            file.absolutePath
        }
        // Shadows the parameter. When the parameter is null, the default classifier path under
        // filesDir is used and nothing is copied for it.
        val classifierPath = classifierPath
            ?: File(context.filesDir, "model/classifier.tflite").absolutePath

        val lib = NativeLib.get()

        // The handle is stored before any setter runs, because each setter below takes it. The
        // nullable result is not checked here.
        this.aiPointer = lib.nativeAiCreate(targetPath, classifierPath, sampleRate, bufferSize)
        // Each setter below registers a callback object from a field further down. destroy clears
        // the same set with null, so a new native event needs three things: a field, a
        // registration here and a null registration there.
        lib.nativeAiSetStateCallback(this.aiPointer, this.nativeAiStateCallback)
        lib.nativeAiSetKeyDetectionCallback(this.aiPointer, this.nativeAiKeyDetectionCallback)
        lib.nativeAiSetColorResetCallback(this.aiPointer, this.nativeColorResetCallback)
        lib.nativeAiSetColorRemoveCallback(this.aiPointer, this.nativeColorRemoveCallback)
        lib.nativeAiSetColorAddCallback(this.aiPointer, this.nativeColorAddCallback)
        lib.nativeAiSetReportNotesCallback(this.aiPointer, this.nativeReportNotesCallback)
        lib.nativeAiSetReportScoreCallback(this.aiPointer, this.nativeReportScoreCallback)
        lib.nativeAiSetPlaybackTrackCallback(this.aiPointer, this.nativePlaybackTrackCallback)
        lib.nativeAiSetNoteCallback(this.aiPointer, this.nativeNoteCallback)
        lib.nativeAiSetStuckModeReportCallback(this.aiPointer, this.nativeStuckModeReportCallback)
        lib.nativeAiSetStuckModeRemindCallback(this.aiPointer, this.nativeStuckModeRemindCallback)
        lib.nativeAiSetStaticStuckModeRemindCallback(
            this.aiPointer,
            this.nativeStaticStuckModeRemindCallback
        )
        lib.nativeAiSetFollowModeChordMatchCallback(
            this.aiPointer,
            this.nativeFollowModeChordMatchCallback
        )
        lib.nativeAiSetStuckModeChordSkippedCallback(
            this.aiPointer,
            this.nativeStuckModeChordSkippedCallback
        )
        lib.nativeAiSetStuckModeNotesRepeatedErrorCallback(
            this.aiPointer,
            this.nativeStuckModeNotesRepeatedErrorCallback
        )
        lib.nativeAiSetStuckModeFlashCursorCallback(
            this.aiPointer,
            this.nativeStuckModeFlashCursorCallback
        )
        lib.nativeAiSetChordNotesPlayedCallback(
            this.aiPointer,
            this.nativeChordNotesPlayedCallback
        )
        lib.nativeAiSetFollowModeReportCallback(
            this.aiPointer,
            this.nativeFollowModeReportCallback
        )
        lib.nativeAiSetShowStarsCallback(this.aiPointer, this.nativeShowStarsCallback)
        lib.nativeAiSetRecognizingMeasureCallback(
            this.aiPointer,
            this.nativeRecognizingMeasureCallback
        )
        lib.nativeAiSetLoopABCallback(this.aiPointer, this.nativeAiSetLoopABCallback)
        lib.nativeAiSetMessyPracticeStepCallback(
            this.aiPointer,
            this.nativeAiSetMessyPracticeStepCallback
        )
        lib.nativeAiSetPhrasePracticeStepCallback(
            this.aiPointer,
            this.nativeAiSetPhrasePracticeStepCallback
        )
        lib.nativeAiSetMessyPracticeCallback(this.aiPointer, this.nativeAiSetMessyPracticeCallback)
        lib.nativeAiSetCenterCDetectCallback(this.aiPointer, this.nativeAiSetCenterCDetectCallback)
        lib.nativeAiSetPlaybackZipDownloadCallback(
            this.aiPointer,
            this.nativeAiSetPlaybackZipDownloadCallback
        )
        lib.nativeAiSetTrialEndCallback(this.aiPointer, this.nativeAiSetTrialEndCallback)
        lib.nativeAiSetNoteHitRateCallback(this.aiPointer, this.nativeAiSetNoteHitRateCallback)
        lib.nativeAiSetUploadProgressCallback(
            this.aiPointer,
            this.nativeAiSetUploadProgressCallback
        )

        // Sets up the shared LightsController that setMode, start, initAudio and destroy later
        // read through LightsController.get().
        LightsController.setup(context, lightsEnabled)

        log("[Ai]playbackId=$playbackId, zipUrl=$zipUrl, withMessy=$withMessy")

        // Chooses the playback setup from three inputs. Example: a non-empty zipUrl, playbackId 42
        // and withMessy true give nativeAiPractiseMessiesWithZipUrl. The same inputs with
        // withMessy false give nativeAiSetPlaybackZipUrl. An empty zipUrl selects the calls
        // without a URL. A playbackId of 0 matches no branch, so no playback is set.
        if (zipUrl != "" && playbackId > 0L && withMessy) {
            lib.nativeAiPractiseMessiesWithZipUrl(this.aiPointer, playbackId, zipUrl)
        } else if (zipUrl != "" && playbackId > 0L && !withMessy) {
            lib.nativeAiSetPlaybackZipUrl(this.aiPointer, playbackId, zipUrl)
        } else if (zipUrl == "" && playbackId > 0L && withMessy) {
            lib.nativeAiPractiseMessies(this.aiPointer, playbackId)
        } else if (zipUrl == "" && playbackId > 0L && !withMessy) {
            lib.nativeAiSetPlayback(this.aiPointer, playbackId)
        } else if (playbackId != 0L) {
            if (withMessy) {
                lib.nativeAiPractiseMessies(this.aiPointer, playbackId)
            } else {
                lib.nativeAiSetPlayback(this.aiPointer, playbackId)
            }
        }
    }

    /**
     * There are three paths. With a non-zero playbackId and withMessy, the mode is sent to native
     * and stored, MIDI is attached or detached, and the method returns before the lights reset.
     * With a non-zero playbackId and no withMessy, nothing is sent or stored. With playbackId 0, a
     * mode equal to the stored one skips nativeAiSetInputMode but still re-applies the MIDI attach
     * or detach. A new mode is sent, stored and followed by resetAllLights at the end.
     */
    override fun setMode(mode: InputMode) {
        log(">>> Ai setInputMode(${mode.ordinal})")

        val lib = NativeLib.get()

        if (playbackId != 0L && this.withMessy) {
            lib.nativeAiSetInputMode(this.aiPointer, mode.ordinal)
            this.inputMode = mode

            if (mode == InputMode.Midi) {
                // The MIDI handle comes from LightsController only when it is a MidiConnector.
                // Otherwise, or when none is set up, nativeAiAttachMidi receives null.
                val midi = LightsController.get() as? MidiConnector
                lib.nativeAiAttachMidi(this.aiPointer, midi?.getHandle())
            }

            if (mode == InputMode.AI) {
                lib.nativeAiDetachMidi(this.aiPointer)
            }

            // inputMode was just set to mode, so this test is true exactly when mode is None; both
            // AI and None detach MIDI.
            if (this.inputMode == InputMode.None) {
                lib.nativeAiDetachMidi(this.aiPointer)
            }

            log("<<< Ai setInputMode(${mode.ordinal})")

            return
        } else if (playbackId != 0L) {
            log("<<< Ai setInputMode(${mode.ordinal})")

            return
        } else {
            if (this.inputMode == mode) {

                this.inputMode = mode

                if (mode == InputMode.Midi) {
                    val midi = LightsController.get() as? MidiConnector
                    lib.nativeAiAttachMidi(this.aiPointer, midi?.getHandle())
                }

                if (mode == InputMode.AI) {
                    lib.nativeAiDetachMidi(this.aiPointer)
                }

                if (this.inputMode == InputMode.None) {
                    lib.nativeAiDetachMidi(this.aiPointer)
                }

                log("<<< Ai setInputMode(${mode.ordinal})")

                return
            } else {
                lib.nativeAiSetInputMode(this.aiPointer, mode.ordinal)
                this.inputMode = mode

                if (mode == InputMode.Midi) {
                    val midi = LightsController.get() as? MidiConnector
                    lib.nativeAiAttachMidi(this.aiPointer, midi?.getHandle())
                }

                if (mode == InputMode.AI) {
                    lib.nativeAiDetachMidi(this.aiPointer)
                }

                if (this.inputMode == InputMode.None) {
                    lib.nativeAiDetachMidi(this.aiPointer)
                }
            }
        }

        // Reached only on the playbackId 0 path when the mode changed, because every other path
        // returns earlier.
        LightsController.get()?.resetAllLights()
        log("<<< Ai setInputMode(${mode.ordinal})")
    }

    override fun prepare() = Unit

    /**
     * The player is forwarded by its native handle. Anything that is not a SheetPlayer gives
     * nativeAiAttachPlayer a null handle.
     */
    override fun attachPlayer2(player: SheetPlayerApi) {
        val p = player as? SheetPlayer
        WeakReference(player)

        log("[Ai] attachPlayer(playbackId=$playbackId)")

        NativeLib.get().nativeAiAttachPlayer(this.aiPointer, p?.nativePlayer)
    }

    /**
     * Does nothing, not even the closing log, when playbackId is 0 and inputMode is None.
     * Otherwise restartDetect is queued with reportDisabled false. The native engine is resumed if
     * it is paused, or else started after the lights are cleared. The restartDetect coroutine is
     * dispatched to the main thread, so it does not run inside this call, even when start is
     * called from there.
     */
    override fun start() {
        log("[Ai] >>> start")
        if (playbackId != 0L || this.inputMode != InputMode.None) {
            restartDetect(getMode(), false)

            val lib = NativeLib.get()

            // A paused engine is resumed rather than started again, so the lights are not cleared
            // on that path.
            if (lib.nativeAiIsPaused(this.aiPointer)) {
                lib.nativeAiResume(this.aiPointer)
            } else {
                log("resetLights false @Ai.start")

                LightsController.get()?.clearLights()
                lib.nativeAiStart(this.aiPointer)

                if (playbackId == 0L) {
                    GlobalScope.launch(Dispatchers.Main) {
                    }
                }
            }

            log("[Ai] <<< start")
        }
    }

    /**
     * Queues restartDetect with reportDisabled true and cancels a pending recycle, so its delayed
     * coroutine logs the ignored branch. Then it stops native with reportDisabled false.
     * setReportDisabled performs the same steps with a flag chosen by the caller.
     */
    override fun stop() {
        log("[Ai] >>> stop")
        restartDetect(getMode(), true)
        if (restartAnimationPending) {
            println("[PowerPlayer] stop cancel restart animation")
            restartAnimationPending = false
        }
        NativeLib.get().nativeAiStop(aiPointer, false)
        log("[Ai] <<<stop")
    }

    /**
     * Like stop, this queues restartDetect with reportDisabled true before the native pause, but
     * it leaves restartAnimationPending unchanged.
     */
    override fun pause() {
        log("[Ai] >>> pause")

        restartDetect(getMode(), true)
        NativeLib.get().nativeAiPause(aiPointer)

        log("[Ai] <<< pause")
    }

    /**
     * Launches two main-thread coroutines. The first plays the view and seeks it with
     * seekToTime(-1, 0, 900). The second waits 1000 ms and finishes only if
     * restartAnimationPending is still true. The flag is set on the caller's thread, so a stop,
     * reset or setReportDisabled during the wait turns the second coroutine into a logged no-op.
     */
    override fun recycle() {
        GlobalScope.launch(Dispatchers.Main) {
            log("clearSheetState @Ai.restartWithAnimation\n")
            sheetViewRef?.get()?.play()
            sheetViewRef?.get()?.seekToTime(-1, 0, 900)
        }
        restartAnimationPending = true
        GlobalScope.launch(Dispatchers.Main) {
            delay(1000)
            withContext(Dispatchers.Main) {
                if (restartAnimationPending) {
                    println("[Ai] restart animation message received")
                    restartAnimationPending = false
                    log("[Ai] <<<recycle")
                } else {
                    println("[Ai] restart animation message ignored")
                }
            }
        }
    }

    override fun setCursorState(cursorState: CursorState) {
        this.cursorState = cursorState
    }

    override fun loadScore(scoreId: Long) {
        NativeLib.get().nativeAiSetScoreId(this.aiPointer, scoreId)
    }

    override fun setCallback(callback: PlaybackCallback) {
        this.playerRef = WeakReference(callback)
    }

    override fun initAudio() {
        LightsController.get()?.resetAllLights()
    }

    /**
     * Returns the count that nativeAiGetMessyCount reports for the given playback id; no index is
     * computed on this side.
     */
    override fun findMessyIndex(playbackId: Long): Int {
        return NativeLib.get().nativeAiGetMessyCount(this.aiPointer, playbackId)
    }

    /**
     * This and isStarted ask native on every call, with nothing cached, so two calls in a row can
     * return different results.
     */
    override fun isPaused(): Boolean {
        return NativeLib.get().nativeAiIsPaused(this.aiPointer)
    }

    override fun isStarted(): Boolean {
        return NativeLib.get().nativeAiIsStarted(this.aiPointer)
    }

    override fun getRemindDelayTime(): Int {
        return NativeLib.get().nativeAiGetRemindDelayTime(this.aiPointer)
    }

    override fun setRemindDelayTime(time: Int) {
        NativeLib.get().nativeAiSetRemindDelayTime(this.aiPointer, time)
    }

    /**
     * The native step number is used as an ordinal into PracticeStep.values(). A value outside 0
     * until the enum size throws ArrayIndexOutOfBoundsException. getState and getMode convert
     * their values the same way.
     */
    override fun getStepAt(playbackId: Long, messyIndex: Int): PracticeStep {
        val step = NativeLib.get().nativeAiGetCurrMessyStep(this.aiPointer, playbackId, messyIndex)
        return PracticeStep.values()[step]
    }

    override fun getTotalChords(): Int {
        return NativeLib.get().nativeAiGetTotalChords(this.aiPointer)
    }

    override fun getTotalNotes(): Int {
        return NativeLib.get().nativeAiGetTotalNotes(this.aiPointer)
    }

    /**
     * Passes the native int through as it is, without mapping it to Boolean.
     */
    override fun isPractisingPhraseMessy(): Int {
        return NativeLib.get().nativeAiIsPractisingPhraseMessy(this.aiPointer)
    }

    override fun getPlaybackId(): Long {
        return NativeLib.get().nativeAiGetPlaybackId(this.aiPointer)
    }

    override fun resumeDetect() {
        log(">>> Ai resumeDetect")
        NativeLib.get().nativeAiResumeDetect(this.aiPointer)
        log("<<< Ai resumeDetect")
    }

    override fun isRecording(): Boolean {
        return NativeLib.get().nativeAiIsRecording(this.aiPointer)
    }

    /**
     * Returns the Kotlin-side copy kept by setMode, not a value read from native. With a non-zero
     * playbackId and withMessy false, setMode leaves this copy unchanged.
     */
    override fun getInputMode(): InputMode {
        return this.inputMode
    }

    /**
     * The scroll value is forwarded as the offset for the native waterfall chord move.
     */
    override fun scrollBy(value: Int) {
        NativeLib.get().nativeAiWaterfallStuckModeMoveChord(this.aiPointer, value)
    }

    override fun getEndMeasure(): Int {
        return NativeLib.get().nativeAiGetEndMeasure(this.aiPointer)
    }

    override fun getState(): PlayState {
        return PlayState.values()[NativeLib.get().nativeAiGetState(this.aiPointer)]
    }

    override fun getCurrentChord(): Int {
        return NativeLib.get().nativeAiGetCurrentChord(this.aiPointer)
    }

    /**
     * Every step runs in one main-thread coroutine. If native is started, the view is played,
     * seeked with seekToTime(-1, 0, 0), restartDetect is queued and nativeAiRestart is called.
     * Otherwise the same seek and restartDetect happen, and then start's logic runs inline: the
     * same guard on playbackId and inputMode, a second restartDetect, and either a resume or a
     * clear-and-start.
     */
    override fun restart() {
        GlobalScope.launch(Dispatchers.Main) {
            log("[Ai] >>> restart")
            log("clearSheetState @ai.restart\n")

            val lib = NativeLib.get()

            // The started state is read here and again below. The view plays only when native was
            // already started.
            if (lib.nativeAiIsStarted(this@AiPlayer.aiPointer)) {
                sheetViewRef?.get()?.play()
            }

            sheetViewRef?.get()?.seekToTime(-1, 0, 0)

            restartDetect(getMode(), false)

            // Repeats the body of start instead of calling it, so any change to start must be
            // mirrored here.
            if (!lib.nativeAiIsStarted(this@AiPlayer.aiPointer)) {
                log("[Ai] >>> start")
                if (playbackId != 0L || this@AiPlayer.inputMode != InputMode.None) {
                  restartDetect(getMode(), false)
                  val lib = NativeLib.get()

                if (lib.nativeAiIsPaused(this@AiPlayer.aiPointer)) {
                    lib.nativeAiResume(this@AiPlayer.aiPointer)
                } else {
                    log("resetLights false @Ai.start")

                    LightsController.get()?.clearLights()
                    lib.nativeAiStart(this@AiPlayer.aiPointer)

                    if (playbackId == 0L) {
                        GlobalScope.launch(Dispatchers.Main) {
                        }
                    }
                }
                    log("[Ai] <<< start")
                }
            } else {
                lib.nativeAiRestart(this@AiPlayer.aiPointer)
            }

            log("[Ai] <<< restart")
        }
    }

    override fun getStartIndex(): Int {
        return NativeLib.get().nativeAiGetStartIndex(this.aiPointer)
    }

    override fun getRecentDuration(): Int {
        return NativeLib.get().nativeAiGetRecentDuration(this.aiPointer)
    }

    override fun getStartMeasure(): Int {
        return NativeLib.get().nativeAiGetStartMeasure(this.aiPointer)
    }

    override fun getMode(): StuckMode {
        val mode = NativeLib.get().nativeAiGetMode(this.aiPointer)
        return StuckMode.values()[mode]
    }

    override fun getChordsPlayed(): Int {
        return NativeLib.get().nativeAiGetChordsPlayed(this.aiPointer)
    }

    override fun getEndIndex(): Int {
        return NativeLib.get().nativeAiGetEndIndex(this.aiPointer)
    }

    override fun getNotesPlayed(): Int {
        return NativeLib.get().nativeAiGetNotesPlayed(this.aiPointer)
    }

    override fun getTotalDuration(): Int {
        return NativeLib.get().nativeAiGetTotalDuration(this.aiPointer)
    }

    /**
     * messyIndex and step reach native as plain ints. updateStep differs: it takes a PracticeStep
     * and sends its ordinal.
     */
    override fun practisePhraseMessy(messyIndex: Int, step: Int) {
        log("Ai practisePhraseMessy(messyIndex=$messyIndex, step=$step)")
        NativeLib.get().nativeAiPractisePhraseMessy(this.aiPointer, messyIndex, step)
    }

    override fun skipNextWhileStuck() {
        NativeLib.get().nativeAiSkipNextWhileStuckMode(this.aiPointer)
    }

    /**
     * startDetect, pauseDetect, resumeDetect and endDetect each forward to the matching native
     * detect call, wrapped in log lines that go through nativeAiLog.
     */
    override fun startDetect() {
        log(">>> Ai startDetect pointer=${this.aiPointer}")

        NativeLib.get().nativeAiStartDetect(this.aiPointer)

        log("<<< Ai startDetect pointer=${this.aiPointer}")
    }

    override fun endDetect() {
        log(">>> Ai endDetect")
        NativeLib.get().nativeAiEndDetect(this.aiPointer)
        log("<<< Ai endDetect")
    }

    override fun displayPlayback() {
        NativeLib.get().nativeAiDisplayPlayback(this.aiPointer)
    }

    override fun enableComboAnimation(enabled: Boolean) {
        NativeLib.get().nativeAiEnableComboAnimation(this.aiPointer, enabled)
    }

    /**
     * The value is forwarded unchanged as the accompaniment volume, and getVolume reads it back
     * from native. setSoundEnabled toggles the accompaniment itself.
     */
    override fun setVolume(value: Double) {
        NativeLib.get().nativeAiSetAccompanimentVolume(this.aiPointer, value)
    }

    override fun setSoundEnabled(enabled: Boolean) {
        NativeLib.get().nativeAiEnableAccompany(this.aiPointer, enabled)
    }

    /**
     * Sends the step's ordinal, so native and PracticeStep must agree on the order. practiceMessy
     * below calls a different native function that takes no step.
     */
    override fun updateStep(playbackId: Long, currMessy: Int, nextMessy: Int, step: PracticeStep) {
        log("Ai practiseMessy(playbackId=$playbackId, currMessy=$currMessy, nextMessy=$nextMessy, step=${step.ordinal})")

        NativeLib.get()
            .nativeAiPractiseMessy(this.aiPointer, playbackId, currMessy, nextMessy, step.ordinal)
    }

    override fun practiceMessy(playbackId: Long, currMessy: Int, nextMessy: Int) {
        log("Ai practiseMessy(playbackId=$playbackId, currMessy=$currMessy, nextMessy=$nextMessy)")
        NativeLib.get().nativeAiPracticeMessy(this.aiPointer, playbackId, currMessy, nextMessy)
    }

    /**
     * Uses the native call that loadModels makes for a positive playbackId without a URL and with
     * withMessy. The stored playbackId, which gates setMode, start and setPracticeMode, keeps its
     * constructor value.
     */
    override fun selectPlayback(playbackId: Long) {
        log("Ai practiseMessies(playbackId=$playbackId)")
        NativeLib.get().nativeAiPractiseMessies(this.aiPointer, playbackId)
    }

    /**
     * Forwards the note unchanged as the native detecting note.
     */
    override fun playNote(note: Int) {
        NativeLib.get().nativeAiSetDetectingNote(this.aiPointer, note)
    }

    override fun selectUser(uid: Long) {
        NativeLib.get().nativeAiSetUid(this.aiPointer, uid)
    }

    override fun setMetronomeEnabled(enabled: Boolean) {
        NativeLib.get().nativeAiEnableMetronome(this.aiPointer, enabled)
    }

    override fun setPitchShiftEnabled(enabled: Boolean) {
        NativeLib.get().nativeAiEnablePitchShift(this.aiPointer, enabled)
    }

    override fun setPlaybackMp3(mp3: String, i1: Int, i2: Int, i4: Int) {
        NativeLib.get().nativeAiSetPlaybackMP3(this.aiPointer, mp3, i1, i2, i4)
    }

    override fun setComboStarsEnabled(enabled: Boolean) {
        NativeLib.get().nativeAiEnableComboStars(this.aiPointer, enabled)
    }

    override fun setMetronomeFlashEnabled(enabled: Boolean) {
        NativeLib.get().nativeAiEnableMetronomeFlash(this.aiPointer, enabled)
    }

    override fun setPhraseMessyEnabled(enabled: Boolean) {
        NativeLib.get().nativeAiEnablePhraseMessy(this.aiPointer, enabled)
    }

    override fun isLoop(): Boolean {
        return NativeLib.get().nativeAiIsLoop(this.aiPointer)
    }

    override fun getVolume(): Double {
        return NativeLib.get().nativeAiGetAccompanimentVolume(this.aiPointer)
    }

    override fun setHeartBroken(value: Int) {
        NativeLib.get().nativeAiHeartBroken(this.aiPointer, value)
    }

    /**
     * Only asks native to save the detect result; nothing on this side is reset.
     */
    override fun finishPractice() {
        NativeLib.get().nativeAiSaveDetectResult(this.aiPointer)
    }

    /**
     * Sends step as its ordinal together with the correctness flag; i1 is forwarded unchanged.
     */
    override fun onStepResult(playbackId: Long, i1: Int, step: PracticeStep, correct: Boolean) {
        NativeLib.get()
            .nativeAiMarkMessyStep(this.aiPointer, playbackId, i1, step.ordinal, correct)
    }

    override fun markMessy(playbackId: Long, messyIndex: Int) {
        log("Ai playbackMessy(playbackId=$playbackId, messyIndex=$messyIndex)")
        NativeLib.get().nativeAiPlaybackMessy(this.aiPointer, playbackId, messyIndex)
    }

    override fun hasReported(): Boolean {
        return NativeLib.get().nativeAiHasReported(this.aiPointer)
    }

    override fun setMessyState(playbackId: Long, messyIndex: Int) {
        log("Ai cursor2Messy(playbackId=$playbackId, messyIndex=$messyIndex)")
        NativeLib.get().nativeAiCursor2Messy(this.aiPointer, playbackId, messyIndex)
    }

    override fun seekToChord(i1: Int): Boolean {
        return NativeLib.get().nativeAiSeekToChord(this.aiPointer, i1)
    }

    override fun indexOfPlayback(playbackId: Long): Int {
        return NativeLib.get().nativeAiGetCurrMessy(this.aiPointer, playbackId)
    }

    /**
     * Returns without logging when a playbackId was given. Otherwise native receives the mode
     * ordinal, and the view is paused, reset and cleared of note colors. restartDetect is then
     * queued with reportDisabled true and with the mode passed in here, not one read back from
     * native.
     */
    override fun setPracticeMode(mode: StuckMode) {
        if (this.playbackId != 0L) {
            return
        }

        log(">>> Ai SetMode(mode=$mode)")

        val value = mode.ordinal
        NativeLib.get().nativeAiSetMode(this.aiPointer, value)

        this.sheetViewRef?.get()?.pause()
        this.sheetViewRef?.get()?.reset()
        (this.sheetViewRef?.get() as? SheetPlayerView)?.resetNoteColor()

        restartDetect(mode, true)

        log("<<< Ai SetMode(mode=$mode)")
    }

    /**
     * The view's link back to this object is cleared before the weak reference is dropped, because
     * afterwards the view can no longer be reached from here. Unlike destroy, this keeps playerRef
     * and the native callbacks.
     */
    override fun detach() {
        log("Ai detach")
        (this.sheetViewRef?.get() as? SheetPlayerView)?.setAi(null)
        this.sheetViewRef = null
        NativeLib.get().nativeAiDetachPlayer(this.aiPointer)
    }

    override fun initScrollPos() {
        NativeLib.get().nativeAiInitScrollPos(this.aiPointer)
    }

    override fun setDebugEnabled(enabled: Boolean) {
        NativeLib.get().nativeAiEnableDebug(this.aiPointer, enabled)
    }

    /**
     * Same sequence as attachSheetView, except the user-seek lock comes from reportCallback, so
     * false leaves user seeking allowed.
     */
    override fun bindView(sheetView: ScoreController, reportCallback: Boolean) {
        this.sheetViewRef = WeakReference(sheetView)
        sheetView.setUserSeekDisabled(reportCallback)
        this.sheetViewRef?.get()?.setPaged(false)
        (sheetView as? SheetPlayerView)?.setCursorStateCallback(this)
        this.sheetViewRef?.get()?.pause()
        this.sheetViewRef?.get()?.reset()
        (this.sheetViewRef?.get() as? SheetPlayerView)?.resetNoteColor()
        (this.sheetViewRef?.get() as? SheetPlayerView)?.setAi(this)
        val mode = getMode()

        log("loopABSetMode(mode=$mode, sheetView=$sheetViewRef)")

        restartDetect(mode, true)
    }

    override fun initCursor() {
        NativeLib.get().nativeAiInitCursor(this.aiPointer)
    }

    /**
     * Same steps as stop, but disabled is forwarded to nativeAiStop; reset calls this with true.
     */
    override fun setReportDisabled(disabled: Boolean) {
        log("[Ai] >>> stop($disabled)")
        restartDetect(getMode(), true)
        if (restartAnimationPending) {
            println("[PowerPlayer] stop cancel restart animation")
            restartAnimationPending = false
        }
        NativeLib.get().nativeAiStop(aiPointer, disabled)
        log("[Ai] <<< stop($disabled)")
    }

    override fun pauseDetect() {
        log(">>> Ai pauseDetect pointer=${this.aiPointer}")
        NativeLib.get().nativeAiPauseDetect(this.aiPointer)
        log("<<< Ai pauseDetect pointer=${this.aiPointer}")
    }

    /**
     * Clears any pending recycle and stops native with reporting disabled. It replays the view
     * only if native was started before the stop.
     */
    override fun reset() {
        log("[Ai] >>>reset")
        if (restartAnimationPending) {
            println("[PowerPlayer] reset cancel restart animation")
            restartAnimationPending = false
        }
        val lib = NativeLib.get()

        var isPlaying = false

        // Sampled before setReportDisabled calls nativeAiStop, so the decision reflects the state
        // before the stop. Example: a started engine gets the stop and then view.play() on the
        // main thread. An engine that is not started gets the stop only.
        if (lib.nativeAiIsStarted(aiPointer)) {
            isPlaying = true
        }

        setReportDisabled(true)

        if (isPlaying) {
            GlobalScope.launch(Dispatchers.Main) {
                log("clearSheetState @Ai.reset\n")
                sheetViewRef?.get()?.play()
            }
        }
        log("[Ai] <<<reset")
    }

    override fun setServiceType(serviceType: String) {
        NativeLib.get().nativeAiSetServiceType(aiPointer, serviceType)
    }

    override fun setLoop(enabled: Boolean) {
        NativeLib.get().nativeAiSetLoop(aiPointer, enabled)
    }

    override fun commit() {
    }

    override fun loadMp3(mp3Path: String) {
        this.log("Ai setAccompaniment($mp3Path)")
        val lib = NativeLib.get()
        lib.nativeAiSetAccompaniment(this.aiPointer, mp3Path)
    }

    /**
     * Log lines go to native through nativeAiLog with the current handle, which is null after
     * destroy.
     */
    override fun log(msg: String) {
        NativeLib.get().nativeAiLog(this.aiPointer, msg)
    }

    /**
     * JNA binding for the native engine. The first get() runs NativeLoader() inside Kotlin's lazy,
     * whose default mode is synchronized, so concurrent first calls share one instance. Later
     * calls return that instance directly.
     */
    interface NativeLib : Library {
        companion object {
            private val lazyLib: Lazy<NativeLib> = lazy { NativeLoader() }
            fun get() = lazyLib.value
        }

        /**
         * Returns a nullable handle, which loadModels stores in aiPointer without a null check.
         */
        fun nativeAiCreate(
            modelPath: String,
            classifierPath: String,
            sampleRate: Int,
            bufferSize: Int
        ): Pointer?
        fun nativeAiEnableAccompany(pointer: Pointer?, enabled: Boolean)
        fun nativeAiInput(pointer: Pointer?, data: FloatArray, size: Int, offset: Int)
        fun nativeAiSetDetectingNote(pointer: Pointer?, tone: Int)
        fun nativeAiSetInputMode(pointer: Pointer?, mode: Int)
        fun nativeAiAttachMidi(pointer: Pointer?, midi: Pointer?)
        fun nativeAiDetachMidi(pointer: Pointer?)
        fun nativeAiAttachPlayer(pointer: Pointer?, nativePlayer: Pointer?)
        fun nativeAiDetachPlayer(pointer: Pointer?)
        /**
         * Every callback setter takes a nullable callback. destroy relies on this to unregister
         * each one by passing null.
         */
        fun nativeAiSetStateCallback(pointer: Pointer?, onCallback: StateCallback?)
        fun nativeAiSetKeyDetectionCallback(
            pointer: Pointer?,
            onCallback: KeyDetectionCallback?
        )
        fun nativeAiSetColorResetCallback(pointer: Pointer?, onCallback: ColorResetCallback?)
        fun nativeAiSetColorRemoveCallback(pointer: Pointer?, onCallback: ColorRemoveCallback?)
        fun nativeAiSetColorAddCallback(pointer: Pointer?, onCallback: ColorAddCallback?)
        fun nativeAiSetReportNotesCallback(pointer: Pointer?, onCallback: StringCallback?)
        fun nativeAiSetReportScoreCallback(pointer: Pointer?, onCallback: ReportScoreCallback?)
        fun nativeAiSetPlaybackTrackCallback(
            pointer: Pointer?,
            onCallback: PlaybackTrackCallback?
        )
        fun nativeAiSetNoteCallback(pointer: Pointer?, onCallback: NoteCallback?)
        fun nativeAiSetStuckModeReportCallback(
            pointer: Pointer?,
            onCallback: StuckModeReportCallback?
        )
        fun nativeAiSetStuckModeRemindCallback(
            pointer: Pointer?,
            onCallback: StuckModeRemindCallback?
        )
        fun nativeAiSetStaticStuckModeRemindCallback(
            pointer: Pointer?,
            onCallback: StaticStuckModeRemindCallback?
        )
        fun nativeAiStop(pointer: Pointer?, reportDisabled: Boolean)
        fun nativeAiSetFollowModeChordMatchCallback(
            pointer: Pointer?,
            onCallback: FollowModeChordMatchCallback?
        )
        fun nativeAiSetStuckModeChordSkippedCallback(
            pointer: Pointer?,
            onCallback: StringCallback2?
        )
        fun nativeAiSetStuckModeNotesRepeatedErrorCallback(
            pointer: Pointer?,
            onCallback: StringCallback3?
        )
        fun nativeAiSetStuckModeFlashCursorCallback(
            pointer: Pointer?,
            onCallback: FlashCursorCallback?
        )
        fun nativeAiSetChordNotesPlayedCallback(
            pointer: Pointer?,
            onCallback: ChordNotesPlayedCallback?
        )
        fun nativeAiSetFollowModeReportCallback(
            pointer: Pointer?,
            onCallback: FollowModeReportCallback?
        )
        fun nativeAiSetShowStarsCallback(pointer: Pointer?, onCallback: ShowStarsCallback?)
        fun nativeAiSetRecognizingMeasureCallback(
            pointer: Pointer?,
            onCallback: RecognizingMeasureCallback?
        )
        fun nativeAiStartDetect(pointer: Pointer?)
        fun nativeAiInitScrollPos(pointer: Pointer?)
        fun nativeAiGetTotalNotes(pointer: Pointer?): Int
        fun nativeAiGetTotalChords(pointer: Pointer?): Int
        fun nativeAiEndDetect(pointer: Pointer?)
        fun nativeAiIsPaused(pointer: Pointer?): Boolean
        fun nativeAiHasReported(pointer: Pointer?): Boolean
        fun nativeAiPause(pointer: Pointer?)
        fun nativeAiPauseDetect(pointer: Pointer?)
        fun nativeAiSaveDetectResult(pointer: Pointer?)
        fun nativeAiReset(pointer: Pointer?)
        fun nativeAiResume(pointer: Pointer?)
        fun nativeAiResumeDetect(pointer: Pointer?)
        fun nativeAiSkipNextWhileStuckMode(pointer: Pointer?)
        fun nativeAiWaterfallStuckModeMoveChord(pointer: Pointer?, offset: Int)
        fun nativeAiEnableComboStars(pointer: Pointer?, enabled: Boolean)
        fun nativeAiSetLoopABCallback(
            pointer: Pointer?,
            onCallback: LoopABCallback?
        )
        fun nativeAiSetMessyPracticeStepCallback(
            pointer: Pointer?,
            onCallback: MessyPracticeStepCallback?
        )
        fun nativeAiSetPhrasePracticeStepCallback(
            pointer: Pointer?,
            onCallback: PhrasePracticeStepCallback?
        )
        fun nativeAiSetMessyPracticeCallback(
            pointer: Pointer?,
            onCallback: MessyPracticeCallback?
        )
        fun nativeAiSetCenterCDetectCallback(
            pointer: Pointer?,
            onCallback: CenterCDetectCallback?
        )
        fun nativeAiSetPlaybackZipDownloadCallback(
            pointer: Pointer?,
            onCallback: PlaybackZipDownloadCallback?
        )
        fun nativeAiSetTrialEndCallback(pointer: Pointer?,onCallback: TrialEndCallback?)
        fun nativeAiSetNoteHitRateCallback(pointer: Pointer?, onCallback: NoteHitRateCallback?)
        fun nativeAiSetUploadProgressCallback(
            pointer: Pointer?,
            onCallback: UploadProgressCallback?
        )
        fun nativeAiSetAudioSessionId(pointer: Pointer?, sessionId: Int)
        fun nativeAiGetAudioSessionId(pointer: Pointer?): Int
        fun nativeAiDestroy(pointer: Pointer?)
        /**
         * Takes no instance handle, because the work directory is process-wide. It is set once
         * through the companion's setWorkDirectory.
         */
        fun nativeAiSetPlaybackWorkDirectory(path: String)
        fun nativeAiHeartBroken(pointer: Pointer?, isHeartbroken: Int)
        fun nativeAiPractiseMessies(pointer: Pointer?, playbackId: Long)
        fun nativeAiIsRecording(pointer: Pointer?): Boolean
        fun nativeAiGetCurrentChord(pointer: Pointer?): Int
        fun nativeAiGetTotalDuration(pointer: Pointer?): Int
        fun nativeAiEnablePitchShift(pointer: Pointer?, enabled: Boolean)
        fun nativeAiGetEndMeasure(pointer: Pointer?): Int
        fun nativeAiGetEndIndex(pointer: Pointer?): Int
        fun nativeAiGetNotesPlayed(pointer: Pointer?): Int
        fun nativeAiSetRemindDelayTime(pointer: Pointer?, time: Int)
        fun nativeAiGetRemindDelayTime(pointer: Pointer?): Int
        fun nativeAiGetStartMeasure(pointer: Pointer?): Int
        fun nativeAiSetMode(pointer: Pointer?, ordinal: Int)
        fun nativeAiGetStartIndex(pointer: Pointer?): Int
        fun nativeAiStart(pointer: Pointer?)
        fun nativeAiGetState(pointer: Pointer?): Int
        fun nativeAiIsStarted(pointer: Pointer?): Boolean
        fun nativeAiEnableMetronomeFlash(pointer: Pointer?, enabled: Boolean)
        fun nativeAiRestart(pointer: Pointer?)
        fun nativeAiPractiseMessy(pointer: Pointer?, playbackId: Long, currMessy: Int, nextMessy: Int, step: Int)
        fun nativeAiCursor2Messy(pointer: Pointer?, playbackId: Long, messyIndex: Int)
        fun nativeAiPracticeMessy(pointer: Pointer?, playbackId: Long, currMessy: Int, nextMessy: Int)
        fun nativeAiMarkMessyStep(pointer: Pointer?, playbackId: Long, i1: Int, ordinal: Int, correct: Boolean)
        fun nativeAiPlaybackMessy(pointer: Pointer?, playbackId: Long, messyIndex: Int)
        fun nativeAiGetCurrMessy(pointer: Pointer?, playbackId: Long): Int
        fun nativeAiGetCurrMessyStep(pointer: Pointer?, playbackId: Long, messyIndex: Int): Int
        fun nativeAiSeekToChord(pointer: Pointer?, i1: Int): Boolean
        fun nativeAiGetRecentDuration(pointer: Pointer?): Int
        fun nativeAiGetChordsPlayed(pointer: Pointer?): Int
        fun nativeAiEnableMetronome(pointer: Pointer?, enabled: Boolean)
        fun nativeAiGetMessyCount(pointer: Pointer?, playbackId: Long): Int
        fun nativeAiSetPlayback(pointer: Pointer?, playbackId: Long)
        fun nativeAiSetPlaybackMP3(pointer: Pointer?, mp3: String, i1: Int, i2: Int, i4: Int)
        fun nativeAiIsPractisingPhraseMessy(pointer: Pointer?): Int
        fun nativeAiFindPlaybackByScoreId(scoreId: Long): Long
        fun nativeAiEnablePhraseMessy(pointer: Pointer?, enabled: Boolean)
        fun nativeAiFindPlaybackById(id: Long): Long
        fun nativeAiGetPlaybackId(pointer: Pointer?): Long
        fun nativeAiIsLoop(pointer: Pointer?): Boolean
        fun nativeAiSetAccompanimentVolume(pointer: Pointer?, volume: Double)
        fun nativeAiGetAccompanimentVolume(pointer: Pointer?): Double
        fun nativeAiEnableDebug(pointer: Pointer?, enabled: Boolean)
        fun nativeAiGetMode(pointer: Pointer?): Int
        fun nativeAiSetScoreId(pointer: Pointer?, scoreId: Long)
        fun nativeAiSetServiceType(pointer: Pointer?, serviceType: String)
        fun nativeAiDisplayPlayback(pointer: Pointer?)
        fun nativeAiSetLoop(pointer: Pointer?, enabled: Boolean)
        fun nativeAiPractisePhraseMessy(pointer: Pointer?, messyIndex: Int, step: Int)
        fun nativeAiOnPauseRecording(pointer: Pointer?)
        fun nativeAiOnResumeRecording(pointer: Pointer?)
        fun nativeAiInitCursor(pointer: Pointer?)
        fun nativeAiEnableComboAnimation(pointer: Pointer?, enabled: Boolean)
        fun nativeAiSetPlaybackZipUrl(pointer: Pointer?, playbackId: Long, zipUrl: String)
        fun nativeAiPractiseMessiesWithZipUrl(pointer: Pointer?, playbackId: Long, zipUrl: String)
        fun nativeAiSetAccompaniment(pointer: Pointer?, mp3Path: String)
        fun nativeAiLog(pointer: Pointer?, log: String)
        fun nativeAiSetUid(pointer: Pointer?, uid: Long)

        /**
         * Each nested interface extends JNA's Callback with a single onCallback method, which JNA
         * maps to a native function pointer. Arguments are matched by position, so the
         * implementations below may rename parameters; the forwarding calls use the renamed names.
         * Every implementation here ignores the leading pointer argument.
         */
        interface StateCallback : Callback {
            fun onCallback(pointer: Pointer?, state: Int)
        }

        interface KeyDetectionCallback : Callback {
            fun onCallback(pointer: Pointer?, keys: Pointer?, count: Int)
        }

        interface ColorResetCallback : Callback {
            fun onCallback(pointer: Pointer?, state: Int)
        }

        interface ColorRemoveCallback : Callback {
            fun onCallback(pointer: Pointer?, state: Int, key: String?)
        }

        interface ColorAddCallback : Callback {
            fun onCallback(pointer: Pointer?, state: Int, color: Int, key: String?)
        }

        /**
         * Inside NativeLib this nested NoteCallback takes precedence over the imported
         * app.playback.NoteCallback, so nativeAiSetNoteCallback expects this type. Outside
         * NativeLib, as for callbackRef, the name refers to the import.
         */
        interface NoteCallback : Callback {
            fun onCallback(
                pointer: Pointer?,
                notes: Pointer?,
                channelCount: Int,
                state: Boolean,
                selected_: Boolean
            )
        }

        interface PlaybackTrackCallback : Callback {
            fun onCallback(pointer: Pointer?, track: Int)
        }

        interface ReportScoreCallback : Callback {
            fun onCallback(
                pointer: Pointer?,
                state: Int,
                usePercent: Boolean,
                total: Int,
                breakdown: Pointer?,
                breakdownCount: Int,
                accuracy: Long,
                notes: String?
            )
        }

        /**
         * StringCallback, StringCallback2 and StringCallback3 share one signature. Separate types
         * give each registration setter its own parameter type.
         */
        interface StringCallback : Callback {
            fun onCallback(pointer: Pointer?, notes: String?)
        }

        interface StuckModeReportCallback : Callback {
            fun onCallback(
                pointer: Pointer?,
                summary: Pointer?,
                mode: Int,
                stepIndex: Long,
                notes: String?
            )
        }

        interface StuckModeRemindCallback : Callback {
            fun onCallback(
                pointer: Pointer?, state: Int,
                flags: Int,
                index: Int,
                keys: Pointer?,
                values: Pointer?,
                count: Int
            )
        }

        interface StaticStuckModeRemindCallback : Callback {
            fun onCallback(
                pointer: Pointer?,
                mode: Int,
                stepIndex: Int,
                beatCount: Int,
                keys: Pointer?,
                values: Pointer?,
                count: Int,
                index: Int
            )
        }

        interface FollowModeChordMatchCallback : Callback {
            fun onCallback(pointer: Pointer?, notes: Pointer?, count: Int, i2: Int, f1: Float)
        }

        interface StringCallback2 : Callback {
            fun onCallback(pointer: Pointer?, notes: String?)
        }

        interface StringCallback3 : Callback {
            fun onCallback(pointer: Pointer?, notes: String?)
        }

        interface FlashCursorCallback : Callback {
            fun onCallback(pointer: Pointer?, state: Boolean)
        }

        interface ChordNotesPlayedCallback : Callback {
            fun onCallback(
                pointer: Pointer?,
                state: Int,
                lightsUp: Pointer?,
                lightsUpCount: Int,
                chords: Pointer?,
                chordsCount: Int,
                lightsDown: Pointer?,
                lightsDownCount: Int
            )
        }

        interface FollowModeReportCallback : Callback {
            fun onCallback(
                pointer: Pointer?,
                summary: Pointer?,
                count: Int,
                duration: Long,
                notes: String?
            )
        }

        interface ShowStarsCallback : Callback {
            fun onCallback(
                pointer: Pointer?, combo: Int,
                includeChord: Boolean,
                tie: Boolean
            )
        }

        interface RecognizingMeasureCallback : Callback {
            fun onCallback(
                pointer: Pointer?,
                currentMeasure: Int,
                totalMeasures: Int
            )
        }

        interface LoopABCallback : Callback {
            fun onCallback(
                pointer: Pointer?,
                startMeasure: Int,
                endMeasure: Int,
                currentMeasure: Int,
                currentTick: Int,
                ticksPerBeat: Int
            )
        }

        /**
         * Array data arrives as pointer and count pairs. The implementation copies each pair into
         * an IntArray of that length.
         */
        interface MessyPracticeStepCallback : Callback {
            fun onCallback(
                pointer: Pointer?,
                stepIndex: Int,
                step: Int,
                flag: Boolean,
                state: Int,
                commitSteps: Pointer?,
                commitCount: Int,
                curTestSteps: Pointer?,
                curTestCount: Int,
                testIndexes: Pointer?,
                testIndexCount: Int,
                messySteps: Pointer?,
                messyCount: Int,
                phraseIndexes: Pointer?,
                phraseCount: Int
            )
        }

        interface PhrasePracticeStepCallback : Callback {
            fun onCallback(
                pointer: Pointer?,
                phase: Pointer?,
                arg1: Int,
                n: Long,
            )
        }

        interface MessyPracticeCallback : Callback {
            fun onCallback(pointer: Pointer?,
                           seekMeasure: Pointer?,
                           seekStep: Int,
                           messyIndex:
                           Long
            )
        }

        interface CenterCDetectCallback : Callback {
            fun onCallback(pointer: Pointer?, intArgs: Pointer?, callbackType: Int)
        }

        interface PlaybackZipDownloadCallback : Callback {
            fun onCallback(
                pointer: Pointer?,
                responseCode: Long,
                responseBody: String?,
                actions: Int,
                total: Int,
                sent: Int,
                recv: Int,
                transferId: Int,
                state: Int,
                flags: Int
            )
        }

        interface TrialEndCallback : Callback {
            fun onCallback(pointer: Pointer?, i1: Int)
        }

        interface NoteHitRateCallback : Callback {
            fun onCallback(pointer: Pointer?, i1: Float)
        }

        interface UploadProgressCallback : Callback {
            fun onCallback(pointer: Pointer?, i1: Long, advanceCount: Int, totalCount: Int, force: Float)
        }
    }

    /**
     * Companion state is shared by all AiPlayer instances in the process.
     */
    companion object {
        var playbackWorkDirectory: String? = null

        /**
         * Creates the parent folder, deletes any existing target and streams the asset into it in
         * 1024-byte chunks. The loop stops when read returns 0 or less, and it returns -1 at end
         * of stream. Any exception is printed and swallowed, so loadModels still uses the target
         * path whether or not the copy completed.
         */
        private fun copyAsset(context: Context, assetPath: String, target: File) {
            try {
                val dir = target.parentFile
                dir?.mkdirs()

                // delete returns false when no file exists. That result is ignored, so a first
                // copy and a replacement take the same path.
                target.delete()

                context.assets.open(assetPath).use { source ->
                    target.outputStream().use { dest ->
                        val buffer = ByteArray(1024)
                        var byteRead: Int
                        do {
                            byteRead = source.read(buffer)
                            if (byteRead > 0) {
                                dest.write(buffer, 0, byteRead)
                                dest.flush()
                            }
                        } while (byteRead > 0)
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /** Loads the native library and points it at <filesDir>/playback. */
        fun ensureLoaded(context: Context) {
            setWorkDirectory(context)
        }

        fun setWorkDirectory(context: Context) {
            // Only the first call in the process does any work. Later calls, even with a different
            // context, keep the first directory. The directory is not created on disk here.
            if (playbackWorkDirectory == null) {
                val dir = context.filesDir.absolutePath + "/playback"
                NativeLib.get().nativeAiSetPlaybackWorkDirectory(dir)
                playbackWorkDirectory = dir
            }
        }
    }

    /**
     * Queues checkLoopABSheet on the main thread and returns at once. stop, pause,
     * setReportDisabled, setPracticeMode, attachSheetView and bindView pass reportDisabled true,
     * while start and restart pass false.
     */
    fun restartDetect(mode: StuckMode, reportDisabled: Boolean) {
        GlobalScope.launch(Dispatchers.Main) {
            checkLoopABSheetState(mode, this@AiPlayer, reportDisabled)
        }
    }

    // The native callbacks below hand their copied data to the continuation, action and coroutine
    // classes beside this file through these calls, on the main thread.
    private suspend fun checkLoopABSheetState(mode: StuckMode, ai: AiPlayer, enabled: Boolean) = ai.checkLoopABSheet(mode, enabled)
    /**
     * Action classes run through run() and continuation classes through invokeSuspend(), both
     * directly inside the callback's main-thread coroutine. Coroutine classes are started with
     * invoke(GlobalScope, done), which passes the shared done continuation as their completion.
     */
    private fun stateCallbackContinuation(state: Int) = StateCallbackContinuation(this, state).invokeSuspend()
    private suspend fun aiKeyDetectionCallbackContinuation(notes: IntArray) = notifyKeyDetection(notes)
    private fun colorResetAction() = ColorResetAction(this).run()
    /**
     * The keys string is wrapped in a Ref.ObjectRef because that is the holder type this
     * ColorRemoveAction constructor argument takes.
     */
    private fun colorRemoveAction(keys: String) = ColorRemoveAction(this, Ref.ObjectRef<String>().also { it.element = keys }).run()
    private fun colorAddAction(color: Int, keys: String) = ColorAddAction(color, this, keys).run()
    private fun reportNotesCallbackCoroutine(keys: String) = ReportNotesCallbackCoroutine(this, keys, null).invoke(GlobalScope, done)
    private fun reportScoreCoroutine(reportType: Int, modeIndex: Int, passed: Boolean, score: Int, stats: IntArray, time: Long, detail: String) =
        ReportScoreCoroutine(this, reportType, modeIndex, passed, score, stats, time, detail, null).invoke(GlobalScope, done)
    private suspend fun playbackTrackCallbackContinuation(track: Int) = applyEnabledTrack(track)
    private suspend fun noteCallbackContinuation(notes: IntArray, leftHandMode: Boolean, rightHandMode: Boolean) = notifyNoteEvent(notes, leftHandMode, rightHandMode)
    private fun stuckModeReportCoroutine(reportType: Int, stats: IntArray, time: Long, detail: String) =
        StuckModeReportCoroutine(this, reportType, stats, time, detail, null).invoke(GlobalScope, done)
    private fun stuckModeRemindCoroutine(map: HashMap<Int, Int>, measureIndex: Int, chordIndex: Int, noteIndex: Int) =
        StuckModeRemindCoroutine(this, map, measureIndex, chordIndex, noteIndex, null).invoke(GlobalScope, done)
    private fun stuckModeRemindClearCoroutine() = StuckModeRemindClearCoroutine(this, null).invoke(GlobalScope, done)
    private fun staticStuckModeRemindAction(chord: Int, map: HashMap<Int, Int>, v1: Int, v2: Int, v3: Int, v4: Int) =
        StaticStuckModeRemindAction(this, chord, map, v1, v2, v3, v4).run()
    private fun followModeChordMatchAction(notes: IntArray, index: Int, value: Float) = FollowModeChordMatchAction(this, notes, index, value).run()
    private fun stuckModeChordSkippedAction(keys: String) = StuckModeChordSkippedAction(this, keys).run()
    private suspend fun stuckModeNotesRepeatedErrorCallbackContinuation(keys: String) = highlightStuckElements(keys)
    private fun stuckModeFlashCursorAction(flash: Boolean) = StuckModeFlashCursorAction(this, flash).run()
    private fun chordNotesPlayedContinuation(count: Int, a: IntArray, b: IntArray, c: IntArray, chordSize: Int, errors: Int, missing: Int) =
        ChordNotesPlayedContinuation(this, count, a, b, c, chordSize, errors, missing).invokeSuspend()
    private fun followModeReportAction(text: String?, code: Int, flags: IntArray, time: Long, label: String?) =
        FollowModeReportAction(this, text, code, flags, time, label).run()
    private fun showStarsCoroutine(showOnSheet: Boolean, stars: Int, notifyPlayer: Boolean) =
        ShowStarsCoroutine(showOnSheet, this, stars, notifyPlayer, null).invoke(GlobalScope, done)
    private suspend fun recognizingMeasureCallbackContinuation(measure: Int, chord: Int) = onRecognizingMeaCallback(measure, chord)
    private fun aiSetLoopABCoroutine(startMeasure: Int, trackIndex: Int, startBeat: Int, endMeasure: Int, endBeat: Int) =
        AiSetLoopABCoroutine(startMeasure, this, trackIndex, startBeat, endMeasure, endBeat, null).invoke(GlobalScope, done)
    private fun aiSetMessyPracticeStepCoroutine(
        stepIndex: Int, step: PracticeStep, isFinished: Boolean, stepState: StepState, doneSteps: Array<PracticeStep>,
        currentSteps: Array<PracticeStep>, pendingSteps: Array<PracticeStep>, startPositions: IntArray, endPositions: IntArray
    ) = AiSetMessyPracticeStepCoroutine(
        this, stepIndex, objectRef(step), isFinished, objectRef(stepState), objectRef(doneSteps), objectRef(currentSteps),
        objectRef(pendingSteps), startPositions, endPositions, null
    ).invoke(GlobalScope, done)
    private fun phrasePracticeStepContinuation(
        stuckIndex: Int, stepIndex: Int, count: Int, ai: AiPlayer, measureIndex: Int, noteIndex: Int, chordCount: Int,
        chordErrors: Int, playbackId: Long, a: Int, b: Int, c: Int, d: Int
    ) = PhrasePracticeStepContinuation(
        intRef(stuckIndex), intRef(stepIndex), count, ai, intRef(measureIndex), intRef(noteIndex), intRef(chordCount),
        intRef(chordErrors), playbackId, intRef(a), intRef(b), intRef(c), intRef(d)
    ).invokeSuspend()
    private fun messyPracticeCoroutine(state: Int, ai: AiPlayer, step: Int, time: Long) =
        AiSetMessyPracticeCoroutine(intRef(state), ai, intRef(step), time, null).invoke(GlobalScope, done)
    private suspend fun centerCDetectContinuation(ai: AiPlayer, error: Int) = ai.notifyCenterCError(error)
    private suspend fun centerCDetectResultCallbackContinuation(volume: Int, volumeL: Int, rhythm: Float, leftHand: Int, isMajor: Boolean) =
        notifyVolumeScore(volume, volumeL, rhythm, leftHand, isMajor)
    private suspend fun centerCDetectStatusCallbackContinuation(
        recordId: Int, pauseCount: Int, jitterCount: Int, correctThumb: Float, errorThumb: Int, errorRate: Float, type: ResultType
    ) = notifyDetectResult(recordId, pauseCount, jitterCount, correctThumb, errorThumb, errorRate, type)
    private fun playbackZipDownloadContinuation(body: String, code: Long, m1: Int, m2: Int, m3: Int, m4: Int, m5: Int, m6: Int, m7: Int) =
        PlaybackZipDownloadContinuation(body, this, code, zipUrl, m1, m2, m3, m4, m5, m6, m7).invokeSuspend()
    private fun trialEndContinuation(code: Int) = TrialEndContinuation(this, code).invokeSuspend()
    private fun noteHitRateCallbackContinuation(hitRate: Float) = NoteHitRateCallbackContinuation(this, hitRate).invokeSuspend()
    private fun uploadProgressContinuation(scoreId: Long, current: Int, total: Int, progress: Float) =
        UploadProgressContinuation(this, scoreId, current, total, progress).invokeSuspend()
    /**
     * Completion for the coroutine helpers above. Its resumeWith body is empty, so the result and
     * any failure delivered to it are discarded.
     */
    private val done = Continuation<Unit>(EmptyCoroutineContext) { }
    /**
     * These wrap plain values in Kotlin's Ref holders, the types the helper constructors take for
     * these arguments.
     */
    private fun intRef(value: Int) = Ref.IntRef().also { it.element = value }
    private fun <T> objectRef(value: T) = Ref.ObjectRef<T>().also { it.element = value }

    /**
     * JNA runs this on whatever thread the native code calls from. The state is passed through a
     * main-thread coroutine, so the helper runs on the main thread.
     */
    private val nativeAiStateCallback: NativeLib.StateCallback =
        object : NativeLib.StateCallback {
            override fun onCallback(pointer: Pointer?, state: Int) {
                GlobalScope.launch(Dispatchers.Main) {
                    stateCallbackContinuation(state)
                }
            }
        }

    private val nativeAiKeyDetectionCallback: NativeLib.KeyDetectionCallback =
        object : NativeLib.KeyDetectionCallback {
            override fun onCallback(pointer: Pointer?, notes: Pointer?, count: Int) {
                // Copies count ints out of native memory while still inside the callback, so the
                // coroutine works on a Kotlin array and never reads native memory later. Example:
                // a count of 3 reads 12 bytes from offset 0. A null pointer drops the event.
                val arr = notes?.getIntArray(0, count) ?: return

                GlobalScope.launch(Dispatchers.Main) {
                    aiKeyDetectionCallbackContinuation(arr)
                }
            }
        }

    private val nativeColorResetCallback: NativeLib.ColorResetCallback =
        object : NativeLib.ColorResetCallback {
            // The state argument is ignored, so every reset event schedules the same action.
            override fun onCallback(pointer: Pointer?, states: Int) {
                GlobalScope.launch(Dispatchers.Main) {
                    colorResetAction()
                }
            }
        }

    private val nativeColorRemoveCallback: NativeLib.ColorRemoveCallback =
        object : NativeLib.ColorRemoveCallback {
            override fun onCallback(pointer: Pointer?, states: Int, keys: String?) {
                // A null key string drops the event; the add callback below does the same.
                keys ?: return
                GlobalScope.launch(Dispatchers.Main) {
                    colorRemoveAction(keys)
                }
            }
        }

    private val nativeColorAddCallback: NativeLib.ColorAddCallback =
        object : NativeLib.ColorAddCallback {
            override fun onCallback(pointer: Pointer?, states: Int, colors: Int, keys: String?) {
                keys ?: return
                GlobalScope.launch(Dispatchers.Main) {
                    colorAddAction(colors, keys)
                }
            }
        }

    private val nativeReportNotesCallback: NativeLib.StringCallback =
        object : NativeLib.StringCallback {
            override fun onCallback(pointer: Pointer?, keys: String?) {
                keys ?: return

                GlobalScope.launch(Dispatchers.Main) {
                    reportNotesCallbackCoroutine(keys)
                }
            }
        }

    private val nativeReportScoreCallback: NativeLib.ReportScoreCallback =
        object : NativeLib.ReportScoreCallback {
            override fun onCallback(
                pointer: Pointer?,
                chordCount: Int,
                allNoteCount: Boolean,
                total: Int,
                counts: Pointer?,
                countSize: Int,
                comboPct: Long,
                keys: String?
            ) {
                // Reads countSize ints and keeps them only if exactly six came back; otherwise, or
                // with a null pointer, six zeros are used. countSize is also passed on as the
                // report type and chordCount as the mode index. Example: countSize 4 reads four
                // ints, fails the size check, and the coroutine gets six zeros with report type 4.
                val arr = counts?.getIntArray(0, countSize).takeIf { it?.size == 6 }
                    ?: intArrayOf(0, 0, 0, 0, 0, 0)

                val str = keys ?: ""

                GlobalScope.launch(Dispatchers.Main) {
                    reportScoreCoroutine(
                        countSize,
                        chordCount,
                        allNoteCount,
                        total,
                        arr,
                        comboPct,
                        str
                    )
                }
            }
        }

    private val nativePlaybackTrackCallback: NativeLib.PlaybackTrackCallback =
        object : NativeLib.PlaybackTrackCallback {
            override fun onCallback(pointer: Pointer?, track: Int) {
                GlobalScope.launch(Dispatchers.Main) {
                    playbackTrackCallbackContinuation(track)
                }
            }
        }

    private val nativeNoteCallback: NativeLib.NoteCallback =
        object : NativeLib.NoteCallback {
            override fun onCallback(
                pointer: Pointer?,
                notes: Pointer?,
                channelCount: Int,
                isStateMatch: Boolean,
                isAutoDetect: Boolean
            ) {
                // Copies channelCount ints before the callback returns, and a null pointer drops
                // the event. The two flags go on, by position, as leftHandMode and rightHandMode.
                val arr = notes?.getIntArray(0, channelCount) ?: return

                GlobalScope.launch(Dispatchers.Main) {
                    noteCallbackContinuation(arr, isStateMatch, isAutoDetect)
                }
            }
        }

    private val nativeStuckModeReportCallback: NativeLib.StuckModeReportCallback =
        object : NativeLib.StuckModeReportCallback {
            override fun onCallback(
                pointer: Pointer?,
                summary: Pointer?,
                mode: Int,
                stepIndex: Long,
                notes: String?
            ) {
                // The mode argument doubles as the array length. mode ints are read and kept only
                // if exactly nine came back; otherwise nine zeros are used. Example: mode 9 keeps
                // the data, while mode 7 gives nine zeros and still passes 7 as the report type.
                // stepIndex is passed on as the time.
                val arr = summary?.getIntArray(0, mode).takeIf { it?.size == 9 }
                    ?: intArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0)
                val str = notes ?: ""

                GlobalScope.launch(Dispatchers.Main) {
                    stuckModeReportCoroutine(mode, arr, stepIndex, str)
                }
            }
        }

    private val nativeStuckModeRemindCallback: NativeLib.StuckModeRemindCallback =
        object : NativeLib.StuckModeRemindCallback {
            override fun onCallback(
                pointer: Pointer?,
                state: Int,
                flags: Int,
                index: Int,
                keys: Pointer?,
                values: Pointer?,
                count: Int
            ) {
                // When there are entries, keys and values are copied pairwise into a HashMap, and
                // a repeated key keeps its last value. If either pointer is null, the event is
                // dropped and no clear is sent. A count of zero or less sends the clear coroutine
                // instead. state, flags and index become the measure, chord and note index by
                // position.
                if (count > 0) {
                    val keyArr = keys?.getIntArray(0, count) ?: return
                    val valueArr = values?.getIntArray(0, count) ?: return

                    val map = hashMapOf<Int, Int>().also { map ->
                        for (i in 0 until count) {
                            map[keyArr[i]] = valueArr[i]
                        }
                    }

                    GlobalScope.launch(Dispatchers.Main) {
                        stuckModeRemindCoroutine(map, state, flags, index)
                    }
                } else {
                    GlobalScope.launch(Dispatchers.Main) {
                        stuckModeRemindClearCoroutine()
                    }
                }
            }
        }

    private val nativeStaticStuckModeRemindCallback: NativeLib.StaticStuckModeRemindCallback =
        object : NativeLib.StaticStuckModeRemindCallback {
            override fun onCallback(
                pointer: Pointer?,
                mode: Int,
                stepIndex: Int,
                beatCount: Int,
                keys: Pointer?,
                values: Pointer?,
                count: Int,
                index: Int
            ) {
                // The returns inside also leave onCallback itself, because also is inline. So null
                // keys or values with a positive count drop the whole event, while a count of zero
                // or less still sends an empty map. mode, index, count, stepIndex and beatCount
                // become the action's chord, v1, v2, v3 and v4 by position.
                val map = hashMapOf<Int, Int>().also { map ->
                    if (count > 0) {
                        val keyArr = keys?.getIntArray(0, count) ?: return
                        val valueArr = values?.getIntArray(0, count) ?: return

                        for (i in 0 until count) {
                            map[keyArr[i]] = valueArr[i]
                        }
                    }
                }

                GlobalScope.launch(Dispatchers.Main) {
                    staticStuckModeRemindAction(mode, map, index, count, stepIndex, beatCount)
                }
            }
        }

    private val nativeFollowModeChordMatchCallback: NativeLib.FollowModeChordMatchCallback =
        object : NativeLib.FollowModeChordMatchCallback {
            override fun onCallback(pointer: Pointer?, notes: Pointer?, x: Int, y: Int, f: Float) {
                // Reads x ints as the notes, and a null pointer drops the event. y is passed on as
                // the index and f as the value.
                val arr = notes?.getIntArray(0, x) ?: return

                GlobalScope.launch(Dispatchers.Main) {
                    followModeChordMatchAction(arr, y, f)
                }
            }
        }

    private val nativeStuckModeChordSkippedCallback: NativeLib.StringCallback2 =
        object : NativeLib.StringCallback2 {
            override fun onCallback(pointer: Pointer?, keys: String?) {
                // Events are dropped while native reports Stopped. The check is a native call made
                // on the callback thread before any copy, so the state at delivery decides, not
                // the state when the coroutine runs. The repeated-error, flash cursor, stars,
                // measure, loop AB, messy step, phrase step and messy practice callbacks use the
                // same gate.
                if (this@AiPlayer.getState() == PlayState.Stopped) {
                    return
                }

                keys ?: return

                GlobalScope.launch(Dispatchers.Main) {
                    stuckModeChordSkippedAction(keys)
                }
            }
        }

    private val nativeStuckModeNotesRepeatedErrorCallback: NativeLib.StringCallback3 =
        object : NativeLib.StringCallback3 {
            override fun onCallback(pointer: Pointer?, keys: String?) {
                if (this@AiPlayer.getState() == PlayState.Stopped) {
                    return
                }

                keys ?: return

                GlobalScope.launch(Dispatchers.Main) {
                    stuckModeNotesRepeatedErrorCallbackContinuation(keys)
                }
            }
        }

    private val nativeStuckModeFlashCursorCallback: NativeLib.FlashCursorCallback =
        object : NativeLib.FlashCursorCallback {
            // isWrongSound is passed on as the flash flag.
            override fun onCallback(pointer: Pointer?, isWrongSound: Boolean) {
                if (this@AiPlayer.getState() == PlayState.Stopped) {
                    return
                }

                GlobalScope.launch(Dispatchers.Main) {
                    stuckModeFlashCursorAction(isWrongSound)
                }
            }
        }

    private val nativeChordNotesPlayedCallback: NativeLib.ChordNotesPlayedCallback =
        object : NativeLib.ChordNotesPlayedCallback {
            override fun onCallback(
                pointer: Pointer?,
                x: Int,
                notes_highlight: Pointer?,
                count_hl: Int,
                detected: Pointer?,
                count_q: Int,
                notes_none: Pointer?,
                count_non: Int
            ) {
                // Unlike most callbacks here, a null pointer becomes an empty array instead of
                // dropping the event. The three counts are passed on unchanged, so a count can
                // exceed its array's length. Example: a null notes_highlight with count_hl 4 sends
                // an empty first array and a chordSize of 4. x is passed on as the count.
                val arr1 = notes_highlight?.getIntArray(0, count_hl) ?: intArrayOf()
                val arr2 = detected?.getIntArray(0, count_q) ?: intArrayOf()
                val arr3 = notes_none?.getIntArray(0, count_non) ?: intArrayOf()

                GlobalScope.launch(Dispatchers.Main) {
                    chordNotesPlayedContinuation(x, arr1, arr2, arr3, count_hl, count_q, count_non)
                }
            }
        }

    private val nativeFollowModeReportCallback: NativeLib.FollowModeReportCallback =
        object : NativeLib.FollowModeReportCallback {
            override fun onCallback(
                pointer: Pointer?,
                summary: Pointer?,
                count: Int,
                duration: Long,
                notes: String?
            ) {
                // The summary is kept only when count is ten, so that exactly ten ints are read.
                // Otherwise, including with a null pointer, ten zeros are used. The raw nullable
                // notes goes on as the text and its empty-string fallback as the label, and count
                // also goes on as the code.
                var arr = summary?.getIntArray(0, count)

                if (arr?.takeIf { it.size == 10 } == null) {
                    arr = intArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0)
                }

                val k = notes ?: ""

                GlobalScope.launch(Dispatchers.Main) {
                    followModeReportAction(notes, count, arr, duration, k)
                }
            }
        }

    private val nativeShowStarsCallback: NativeLib.ShowStarsCallback =
        object : NativeLib.ShowStarsCallback {
            // By position in showStarsCoroutine, isPass becomes showOnSheet, i1 becomes stars and
            // isComplete becomes notifyPlayer.
            override fun onCallback(pointer: Pointer?, i1: Int, isComplete: Boolean, isPass: Boolean) {
                if (this@AiPlayer.getState() == PlayState.Stopped) {
                    return
                }

                GlobalScope.launch(Dispatchers.Main) {
                    showStarsCoroutine(isPass, i1, isComplete)
                }
            }
        }

    private val nativeRecognizingMeasureCallback: NativeLib.RecognizingMeasureCallback =
        object : NativeLib.RecognizingMeasureCallback {
            // i1 and i2 go on, by position, as the measure and the chord.
            override fun onCallback(pointer: Pointer?, i1: Int, i2: Int) {
                if (this@AiPlayer.getState() == PlayState.Stopped) {
                    return
                }

                GlobalScope.launch(Dispatchers.Main) {
                    recognizingMeasureCallbackContinuation(i1, i2)
                }
            }
        }

    private val nativeAiSetLoopABCallback: NativeLib.LoopABCallback =
        object : NativeLib.LoopABCallback {
            override fun onCallback(
                pointer: Pointer?,
                startMeasure: Int,
                endMeasure: Int,
                currentMeasure: Int,
                currentTick: Int,
                ticksPerBeat: Int
            ) {
                if (this@AiPlayer.getState() == PlayState.Stopped) {
                    return
                }

                // Arguments are matched by position. The coroutine's trackIndex receives
                // ticksPerBeat, startBeat receives endMeasure, endMeasure receives currentMeasure
                // and endBeat receives currentTick; only startMeasure lines up by name.
                GlobalScope.launch(Dispatchers.Main) {
                    aiSetLoopABCoroutine(
                        startMeasure,
                        ticksPerBeat,
                        endMeasure,
                        currentMeasure,
                        currentTick
                    )
                }
            }
        }

    private val nativeAiSetMessyPracticeStepCallback: NativeLib.MessyPracticeStepCallback =
        object : NativeLib.MessyPracticeStepCallback {
            override fun onCallback(
                pointer: Pointer?,
                currentStepIndex: Int,
                totalSteps: Int,
                b1: Boolean,
                currTestStep: Int,
                commitSteps_p: Pointer?,
                commitCount: Int,
                curTestSteps_p: Pointer?,
                i5: Int,
                testIndexes_p: Pointer?,
                i7: Int,
                messySteps_p: Pointer?,
                i9: Int,
                currMessy: Pointer?,
                nextMessy: Int
            ) {
                if (this@AiPlayer.getState() == PlayState.Stopped) {
                    return
                }

                // Each pointer and count pair is copied. The commit, test and test index arrays
                // are then converted to PracticeStep by ordinal, totalSteps to the current
                // PracticeStep and currTestStep to a StepState. Any value outside its enum throws
                // ArrayIndexOutOfBoundsException on the callback thread, before anything is
                // launched.
                val commitSteps = commitSteps_p?.getIntArray(0, commitCount) ?: IntArray(0)
                val curTestSteps = curTestSteps_p?.getIntArray(0, i5) ?: IntArray(0)
                val testIndexes = testIndexes_p?.getIntArray(0, i7) ?: IntArray(0)
                val steps = Array(commitCount) { i -> PracticeStep.values()[commitSteps[i]] }
                val testSteps = Array(i5) { i -> PracticeStep.values()[curTestSteps[i]] }
                val index = Array(i7) { i -> PracticeStep.values()[testIndexes[i]] }
                val messySteps = messySteps_p?.getIntArray(0, i9) ?: IntArray(0)
                // The last pair, currMessy with count nextMessy, is read as ints and passed on as
                // endPositions, while messySteps becomes startPositions.
                val phraseIndexes = currMessy?.getIntArray(0, nextMessy) ?: IntArray(0)
                val messy = PracticeStep.values()[totalSteps]
                val state = StepState.values()[currTestStep]

                // By position, the converted commit, current test and test index steps become the
                // done, current and pending steps.
                GlobalScope.launch(Dispatchers.Main) {
                    aiSetMessyPracticeStepCoroutine(
                        currentStepIndex,
                        messy,
                        b1,
                        state,
                        steps,
                        testSteps,
                        index,
                        messySteps,
                        phraseIndexes
                    )
                }
            }
        }

    private val nativeAiSetPhrasePracticeStepCallback: NativeLib.PhrasePracticeStepCallback =
        object : NativeLib.PhrasePracticeStepCallback {
            override fun onCallback(
                pointer: Pointer?,
                index: Pointer?,
                stage: Int,
                messyIndex: Long
            ) {
                if (this@AiPlayer.getState() == PlayState.Stopped) {
                    return
                }

                // stage sets both how many ints are read and which layout they follow. A stage of
                // 4 or more fills the first four values, 5 or more also the fifth, exactly 6 sets
                // b1 from the sixth, and exactly 12 fills str6 to str8 from positions 5 to 7 and
                // str9 from position 11. Example: stage 12 leaves b1 at -1, and stage 7 reads
                // seven ints but uses only the first five.
                val arr = index?.getIntArray(0, stage) ?: intArrayOf()
                var str1 = 0
                var str2 = 0
                var str3 = 0
                var str4 = 0
                var str5 = 0
                var str6 = 0
                var str7 = 0
                var str8 = 0
                var str9 = 0
                var b1 = -1

                if (stage >= 4) {
                    str1 = arr[0]
                    str2 = arr[1]
                    str3 = arr[2]
                    str4 = arr[3]
                }

                if (stage >= 5) {
                    str5 = arr[4]
                }

                if (stage == 6) {
                    b1 = arr[5]
                }

                if (stage == 12) {
                    str6 = arr[5]
                    str7 = arr[6]
                    str8 = arr[7]
                    val i = arr[8]
                    val i1 = arr[9]
                    val i2 = arr[10]
                    str9 = arr[11]
                }

                // By position, str1 is the stuck index and str4 the step index. stage is the
                // count, str2 and str3 are the measure and note index, and str5 is the chord
                // count. b1 gives the chord errors, messyIndex the playback id, and str6 to str9
                // fill a to d.
                GlobalScope.launch(Dispatchers.Main) {
                    phrasePracticeStepContinuation(
                        str1,
                        str4,
                        stage,
                        this@AiPlayer,
                        str2,
                        str3,
                        str5,
                        b1,
                        messyIndex,
                        str6,
                        str7,
                        str8,
                        str9
                    )
                }
            }
        }

    private val nativeAiSetMessyPracticeCallback: NativeLib.MessyPracticeCallback =
        object : NativeLib.MessyPracticeCallback {
            override fun onCallback(
                pointer: Pointer?,
                seekMeasure: Pointer?,
                seekStep: Int,
                messyIndex: Long
            ) {
                if (this@AiPlayer.getState() == PlayState.Stopped) {
                    return
                }

                val arr = seekMeasure?.getIntArray(0, seekStep) ?: intArrayOf()
                var i1 = 0
                var i2 = 0

                // Only a seekStep of 5 is handled. Five ints are read; the second goes on as the
                // step, the fourth as the state, and messyIndex as the time. Example: [10, 20, 30,
                // 40, 50] sends step 20 and state 40. Any other seekStep drops the event after the
                // read.
                when (seekStep) {
                    5 -> {
                        i1 = arr[1]
                        i2 = arr[3]
                    }

                    else -> return
                }

                GlobalScope.launch(Dispatchers.Main) {
                    messyPracticeCoroutine(
                        i2,
                        this@AiPlayer,
                        i1,
                        messyIndex
                    )
                }
            }
        }

    private val nativeAiSetCenterCDetectCallback: NativeLib.CenterCDetectCallback =
        object : NativeLib.CenterCDetectCallback {
            override fun onCallback(pointer: Pointer?, flags: Pointer?, callbackType: Int) {
                var arr: IntArray? = null
                var i1: Int? = null

                // callbackType picks both the number of ints read and their meaning, and any other
                // type is ignored. Type 1 reads a single value, which is passed on to
                // notifyCenterCError.
                when (callbackType) {
                    1 -> {
                        arr = flags?.getIntArray(0, callbackType)

                        val result = arr ?: IntArray(0)

                        i1 = result[0]

                        GlobalScope.launch(Dispatchers.Main) {
                            centerCDetectContinuation(this@AiPlayer, i1)
                        }
                    }

                    // Type 5 reads five values: two volumes, a rhythm stored in hundredths, a
                    // left-hand value and a flag. Example: 250 in the third place becomes a rhythm
                    // of 2.5F. Any non-zero fifth value counts as true.
                    5 -> {
                        arr = flags?.getIntArray(0, callbackType)

                        val result = arr ?: IntArray(0)

                        i1 = result[0]

                        val i2 = result[1]
                        val i3 = result[2]
                        val i4 = result[3]
                        val str = result[4] != 0

                        GlobalScope.launch(Dispatchers.Main) {
                            centerCDetectResultCallbackContinuation(i1, i2, i3 / 100F, i4, str)
                        }
                    }

                    // Type 7 reads seven values: a record id, pause and jitter counts, two values
                    // in hundredths, a thumb error count and a ResultType ordinal. The fourth
                    // value becomes errorRate and the fifth becomes correctThumb, even though
                    // correctThumb comes first in the call. Example: 1234 in the fourth place
                    // gives an errorRate of 12.34F.
                    7 -> {
                        arr = flags?.getIntArray(0, callbackType)

                        val result = arr ?: IntArray(0)

                        val i2 = result[0]
                        val i3 = result[1]
                        val i4 = result[2]
                        val i5 = result[3] / 100F
                        val i6 = result[4] / 100F
                        val i7 = result[5]
                        val i8 = result[6]
                        val centerCDetection =
                            ResultType.values()[i8]

                        GlobalScope.launch(Dispatchers.Main) {
                            centerCDetectStatusCallbackContinuation(
                                i2,
                                i3,
                                i4,
                                i6,
                                i7,
                                i5,
                                centerCDetection
                            )
                        }
                    }

                    else -> return
                }
            }
        }

    private val nativeAiSetPlaybackZipDownloadCallback: NativeLib.PlaybackZipDownloadCallback =
        object : NativeLib.PlaybackZipDownloadCallback {
            override fun onCallback(
                pointer: Pointer?,
                responseCode: Long,
                responseBody: String?,
                entries: Int,
                processed: Int,
                succeeded: Int,
                failed: Int,
                action: Int,
                stage: Int,
                total: Int
            ) {
                // A null body drops the event. The response code and the seven ints go on in
                // order, and the constructor's zipUrl is added, so the continuation gets the URL
                // without native sending it.
                responseBody ?: return

                GlobalScope.launch(Dispatchers.Main) {
                    playbackZipDownloadContinuation(responseBody, responseCode, entries, processed, succeeded, failed, action, stage, total)
                }
            }
        }

    private val nativeAiSetTrialEndCallback: NativeLib.TrialEndCallback =
        object : NativeLib.TrialEndCallback {
            override fun onCallback(pointer: Pointer?, offset: Int) {
                GlobalScope.launch(Dispatchers.Main) {
                    trialEndContinuation(offset)
                }
            }
        }

    private val nativeAiSetNoteHitRateCallback: NativeLib.NoteHitRateCallback =
        object : NativeLib.NoteHitRateCallback {
            override fun onCallback(pointer: Pointer?, callback: Float) {
                GlobalScope.launch(Dispatchers.Main) {
                    noteHitRateCallbackContinuation(callback)
                }
            }
        }

    private val nativeAiSetUploadProgressCallback: NativeLib.UploadProgressCallback =
        object : NativeLib.UploadProgressCallback {
            // By position, uid becomes the score id, feedAccuracy the current value, pressErrors
            // the total and noteErrors the progress.
            override fun onCallback(pointer: Pointer?, uid: Long, feedAccuracy: Int, pressErrors: Int, noteErrors: Float) {
                GlobalScope.launch(Dispatchers.Main) {
                    uploadProgressContinuation(uid, feedAccuracy, pressErrors, noteErrors)
                }
            }
        }

    // Runs after all properties above are initialized, so the native callbacks are registered non-null
    init {
        // setWorkDirectory runs first, so NativeLib is initialized and the process-wide work
        // directory is set before loadModels creates this instance's engine.
        setWorkDirectory(context)
        loadModels(context, modelPath, classifierPath, lightsEnabled)
    }
}
