/*
 * Adds live note checking to a score layout, plus a simple audio player for a score URL.
 * onNotesFinished stores the notes due at a beat and starts listening, through BLE MIDI when that
 * service is available or open, or else through the microphone. Each chunk goes to whichever
 * engine startAi built for the current MusicType. In stuck mode every expected pitch must appear
 * in the engine's first result before all notes are marked and recording stops. In accompaniment
 * mode only the notes whose ids the rhythm engine returns are marked. Detaching closes the
 * engines, the recorder and the player.
 */
package com.peldanex.musicxmlmodule.musicXML

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.animation.ScaleAnimation
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ht.algo.RhythmScore
import com.peldanex.musicxmlmodule.musicXML.data.MusicAiData
import com.peldanex.musicxmlmodule.musicXML.data.MusicScoreData
import com.peldanex.musicxmlmodule.musicXML.data.MusicStuckData
import app.util.DeviceInfo
import engine.StuckEngine
import app.midi2.BleNoteListener
import app.midi2.MidiBleManager
import androidx.core.content.ContextCompat
import permission.dialog.MicrophonePermissionDialog
import player.AudioPlayer
import player.PlayerListener
import record.RecordManager
import playback.AiPlayStatus
import java.nio.ByteBuffer
import java.nio.ByteOrder

class MusicScoreView(context: Context, attrs: AttributeSet) : MusicXMLV2Layout(context, attrs) {


    init {
        // This init runs before the property initializers declared below it, so animateScale must
        // not touch any of those fields.
        if (DeviceInfo.isMediumScreen()) {

            animateScale()

        }
    }

    private var stuckEngine: StuckEngine? = null
    private var rhythmEngine: RhythmScore? = null
    /**
     * Set only at the end of startAi, after the matching engine exists, and cleared on detach;
     * while it is null, both listeners do nothing.
     */
    private var engineType: MusicType? = null
    /**
     * Beat passed to the rhythm engine's checkNotes; it comes from onNotesFinished.
     */
    private var beatIndex = 0
    private var stuckModeChecked = false
    private val scorePlayer = AudioPlayer()
    private val logTag = "ai识别"

    /**
     * Reads the whole asset into a direct buffer in native byte order, the form both engines'
     * loadModel receive. Returns null when the context is not a ContextWrapper.
     */
    private fun loadModelBuffer(): ByteBuffer? {
        val assetManager = (context as? ContextWrapper)?.assets

        val input = assetManager?.open("test.tflite")

        val bytes = input?.let { it.readBytes() }

        if (bytes != null) {
            val direct = ByteBuffer.allocateDirect(bytes.size)
            direct.order(ByteOrder.nativeOrder())
            direct.put(bytes)
            return direct
        }
        return null
    }

    /**
     * With a 16 ms duration and fillAfter, the view effectively jumps to 110% size and stays
     * there. The pivot sits at 10% of its width and height, so it grows mostly right and down.
     */
    private fun animateScale() {
        // 从1.0放大到1.1
        val scaleAnimation = ScaleAnimation(
            1.0f, 1.1f, // X轴：起始1.0 → 结束1.1
            1.0f, 1.1f, // Y轴：起始1.0 → 结束1.1
            ScaleAnimation.RELATIVE_TO_SELF, 0.1f, // X轴基准点：自身0.1
            ScaleAnimation.RELATIVE_TO_SELF, 0.1f  // Y轴基准点：自身0.1
        )

        // 设置动画属性
        scaleAnimation.duration = 16 // 动画时长
        scaleAnimation.fillAfter = true // 保持动画结束状态

        // 开始动画
        startAnimation(scaleAnimation)
    }

    /**
     * MIDI takes priority over the microphone. Setting the BLE listener replaces whatever listener
     * was registered before.
     */
    private fun startListening() {
        val midiManager = MidiBleManager
        if (midiManager.isDefaultServiceAvailable() || midiManager.isMidiOpen()) {
            midiManager.setBleDataListener(midiListener)
        } else {
            getRecordManager().apply {
                start { audioData, length ->
                    this@MusicScoreView.onAudioRecorded(audioData, length)
                }
            }
        }
    }

    /**
     * These three are index-aligned: pitches[i] and noteIds[i] belong to notes[i], and a null
     * pitch or id becomes -1.
     */
    private var notes = arrayListOf<MusicScoreData.Note>()
    private var pitches = IntArray(0)
    private var noteIds = IntArray(0)

    /**
     * Results are routed by engineType. The `!!` relies on startAi having created the engine that
     * matches that type.
     */
    private val midiListener = BleNoteListener { data, timestamps ->
        if (engineType == MusicType.StuckType) {
            // A null or empty result means there is nothing to judge yet. Otherwise the string is
            // parsed as MusicStuckData JSON.
            val result = stuckEngine!!.processMidi(
                data,
                timestamps
            )

            if (result != null) {
                if (result.isEmpty()) return@BleNoteListener
                Log.d(logTag, "getData: $result")
                val type = object : TypeToken<MusicStuckData>() {}.type
                val data = Gson().fromJson<MusicStuckData>(result, type)
                val onePoint = data.result?.firstOrNull()
                Log.d(logTag, "卡主模式数据： $result")
                if (onePoint != null) {
                    // Every expected pitch must be present, and extra pitches are allowed. For
                    // example, expected [60, 64] matches rightPitch [60, 64, 67], but [60] alone
                    // does not.
                    val containsAll = onePoint.rightPitch.containsAll(pitches.toList())

                    if (containsAll) {
                        stopRecording()
                        // noteIds is passed as both the expected and the matched ids, so every
                        // note counts as correct.
                        checkAnswer(noteIds, noteIds, notes)
                        markNotesChecked(notes)

                    }

                }
            }
        } else if (engineType == MusicType.AccompanimentType) {
            // This feeds the engine only; the match is then queried separately through checkNotes.
            rhythmEngine!!.processMidi(
                data,
                timestamps
            )
            if (this.notes.isNotEmpty() && engineType == MusicType.AccompanimentType) {
                val result = rhythmEngine!!.checkNotes(beatIndex, pitches, noteIds)
                Log.d(logTag, "getData 流动: $result" + "  " + result.getOrNull(0))
                if (result.isNotEmpty()) {

                    Log.d(logTag, "流动模式数据： ${result.contentToString()}")

                    // Keeps the notes whose id the engine returned. For example, ids [3, 4, 5]
                    // with result [4] mark only note 4.
                    val validNotes =
                        this.notes.filter { result.indexOf(it.id ?: -1) >= 0 }
                    checkAnswer(noteIds, result, validNotes)

                    markNotesChecked(validNotes)

                }

            }
        }

    }

    /**
     * A null list empties notes, which makes accompaniment checks skip, but it leaves pitches,
     * noteIds and beatIndex as they were and does not stop listening.
     */
    override fun onNotesFinished(beatAfter: Int, originalNotes: ArrayList<MusicScoreData.Note>?) {
        if (originalNotes != null) {
            notes = originalNotes
            beatIndex=beatAfter
            pitches = originalNotes.map { it.pitch ?: -1 }.toIntArray()
            noteIds = notes.map { it.id ?: -1 }.toIntArray()

            Log.d(logTag, "要检测的音pitch $beatIndex " + pitches.contentToString())



            iScoreRemindCallBack?.onRemind(originalNotes.map { it.pitch ?: -1 }.toMutableList())
            stuckModeChecked = true
            startListening()
        } else {
            notes = arrayListOf()
        }

    }

    /**
     * Divides 16-bit PCM by 32767 to scale it to about [-1, 1]; for example, 16384 becomes about
     * 0.5. Only the first string of a stuck result is parsed.
     */
    private fun onAudioRecorded(
        audioData: ShortArray, length: Int
    ) {
        if (engineType == MusicType.StuckType) {
            val result = stuckEngine!!.processAudio(
                FloatArray(length) { audioData[it].toFloat() / 32767f },
                length
            )
            if (result != null) {
                if (result.isEmpty()) return
                val type = object : TypeToken<MusicStuckData>() {}.type
                val data = Gson().fromJson<MusicStuckData>(result.getOrNull(0) ?: "", type)
                val onePoint = data.result?.firstOrNull()
                Log.d(logTag, "卡主模式数据： $result")
                if (onePoint != null) {
                    val containsAll = onePoint.rightPitch.containsAll(pitches.toList())
                    if (containsAll) {
                        stopRecording()
                        checkAnswer(noteIds, noteIds, notes)
                        markNotesChecked(notes)
                    }
                }
            }
        } else if (engineType == MusicType.AccompanimentType) {
            rhythmEngine!!.processAudio(
                FloatArray(length) { audioData[it].toFloat() / 32767f }, length
            )
            if (this.notes.isNotEmpty() && engineType == MusicType.AccompanimentType) {
                val result = rhythmEngine!!.checkNotes(beatIndex, pitches, noteIds)
                if (result.isNotEmpty()) {

                    Log.d(logTag, "流动模式数据： ${result.contentToString()}")

                    val validNotes =
                        this.notes.filter { result.indexOf(it.id ?: -1) >= 0 }
                    checkAnswer(noteIds, result, validNotes)
                    markNotesChecked(validNotes)

                }
            }
        }
    }

    /**
     * The recorder is built on first use; onDetachedFromWindow creates one even if it was never
     * used.
     */
    private val recordManagerLazy = lazy {
        RecordManager()
    }

    /**
     * Returns true only when permission is already granted. Otherwise it shows a dialog whose
     * action requests permission with code 1001 and returns false; the grant arrives in the
     * Activity's onRequestPermissionsResult, not here.
     */
    fun requestRecordPermission(act: AppCompatActivity): Boolean {
        if (ContextCompat.checkSelfPermission(
                context, Manifest.permission.RECORD_AUDIO
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // 请求录音权限
            val dialog = MicrophonePermissionDialog.create {
                ActivityCompat.requestPermissions(
                    context as Activity,
                    arrayOf(Manifest.permission.RECORD_AUDIO),
                    1001
                )
            }
            dialog.showDialog(act.supportFragmentManager)
            return false

        } else {

            return true
        }
    }


    private fun getRecordManager() = recordManagerLazy.value

    fun stopRecording() {
        // The isRecording guard keeps stop from being called on an idle recorder.
        if (getRecordManager().isRecording) {
            getRecordManager().stop()
        }
    }

    override fun onModeChanged(stuckMode: Boolean) {
        this.stuckModeChecked = stuckMode
        Log.d(logTag, "onStuckModeChecked: $stuckMode")
    }

    /**
     * Lazy, so the same instance that onAttachedToWindow adds is the one onDetachedFromWindow
     * removes.
     */
    private val myListenerLazy = lazy {
        object : PlayerListener {
            override fun onError(what: Int) {
            }

            override fun onCompletion() {
            }

            override fun onPrepared() {
            }

            override fun onProgress(current: Int, total: Int) {
            }

        }
    }

    private fun getMyListener(): PlayerListener {
        return myListenerLazy.value
    }

    /**
     * If permission is missing, it is requested with code 4097 without the dialog, and nothing
     * starts; the caller has to call startAi again once permission is granted.
     */
    fun startAi(act: AppCompatActivity, musicType: MusicType, data: MusicAiData?) {
        if (ContextCompat.checkSelfPermission(
                context, Manifest.permission.RECORD_AUDIO
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // 请求录音权限
            ActivityCompat.requestPermissions(
                context as Activity,
                arrayOf(Manifest.permission.RECORD_AUDIO),
                4097
            )

        } else if (requestRecordPermission(act)) {
            // Changing the type closes both engines and creates only the one needed. The same type
            // reuses the existing engine after a reset. engineType starts as null, so the first
            // call always creates an engine.
            if (engineType != musicType) {
                stuckEngine?.close()
                rhythmEngine?.close()
                stuckEngine = null
                rhythmEngine = null
                if (musicType == MusicType.StuckType) {
                    stuckEngine = StuckEngine()
                } else {
                    rhythmEngine = RhythmScore()
                }
            } else {
                stopRecording()
                rhythmEngine?.reset()
                stuckEngine?.reset()
            }


            // Stuck mode loads both the model and the JSON of data; the rhythm engine loads only
            // the model. Both read the same asset.
            if (musicType == MusicType.StuckType) {
                val loadModel = stuckEngine?.loadModel(loadModelBuffer())
                val loadjson = stuckEngine?.loadJson(Gson().toJson(data))
                Log.d(logTag, "doAiStart: loadModel: $loadModel   loadjson: $loadjson")
            } else {
                val loadjson = rhythmEngine?.loadModel(loadModelBuffer())

                Log.d(logTag, "doAiStart:  loadjson: $loadjson")
            }
            startListening()
            setAiPlayStatus(AiPlayStatus.Start)
            // engineType is assigned last, after the engine is loaded and listening has begun.
            engineType = musicType
        }
    }

    /**
     * The empty BleNoteListener replaces midiListener so MIDI data no longer reaches this view.
     * Nulling engineType turns any late audio callback into a no-op.
     */
    override fun onDetachedFromWindow() {
        scorePlayer.removeListener(getMyListener())
        stopScore()
        getRecordManager().release()
        stuckEngine?.close()
        rhythmEngine?.close()
        stuckEngine = null
        rhythmEngine = null
        engineType = null
        MidiBleManager.setBleDataListener(BleNoteListener { _, _ -> })
        super.onDetachedFromWindow()
    }

    fun resumeScore() {
        scorePlayer.resume()
    }

    /**
     * Releases the player rather than stopping it, and forgets the current URL.
     */
    fun stopScore() {
        scorePlayer.release()
        currentUrl = ""
    }
    fun releaseScore() {
        // Resets the player and clears currentUrl.
        scorePlayer.reset()
        currentUrl = ""
    }

    fun pauseScore() {
        scorePlayer.pause()
    }


    /**
     * Holds the URL given to the latest loadScore; stopScore, releaseScore and resetScore clear
     * it.
     */
    private var currentUrl = ""
    fun loadScore(url: String) {
        // The status goes to Cancel before the new URL plays and back to Start after it.
        setAiPlayStatus(AiPlayStatus.Cancel)
        scorePlayer.play(url)
        currentUrl = url
        setAiPlayStatus(AiPlayStatus.Start)

    }

    fun resetScore() {
        scorePlayer.stop()
        currentUrl = ""

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Pairs with the removeListener call in onDetachedFromWindow.
        scorePlayer.addListener(getMyListener())

    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return super.onTouchEvent(event)
    }
}
