/*
 * Wraps a native recorder, loaded through JNA from the library "ai", behind the AudioPlayer
 * interface. Construction creates the native handle, points it at a "playback" work directory,
 * registers the note and finish callbacks, and attaches the MIDI handle taken from
 * LightsController. Every control method forwards to one native call with the stored handle.
 * Native callbacks are moved onto IO coroutines and delivered to a weakly held EventCallback.
 * After destroy the handle is null, and later calls pass that null to native code.
 */
package app.ai

import android.content.Context
import app.lights.LightsController
import app.midi.MidiConnector
import app.playback.AudioPlayer
import app.playback.EventCallback
import com.sun.jna.Callback
import com.sun.jna.Library
import com.sun.jna.Native
import com.sun.jna.Pointer
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MidiRecorder(context: Context) : AudioPlayer {

    /**
     * JNA binds each method below to the native function of the same name; the recorder Pointer is
     * an opaque handle created by nativeMidiRecorderCreate.
     */
    interface MidiRecorderNative : Library {
        interface NoteCallback : Callback {
            fun onCallback(recorder: Pointer?, event: Int, param1: Int, param2: Int)
        }
        interface FinishCallback : Callback {
            fun onCallback(recorder: Pointer?, event: Int, message: String?, result: String?)
        }
        companion object {
            // Native library "ai", loaded on first use
            val INSTANCE: MidiRecorderNative by lazy {
                Native.load("ai", MidiRecorderNative::class.java)
            }
        }

        fun nativeMidiRecorderCreate(): Pointer?
        fun nativeMidiRecorderDestroy(recorder: Pointer?)
        fun nativeMidiRecorderSetWorkDirectory(recorder: Pointer?, path: String)
        fun nativeMidiRecorderAttachMidi(recorder: Pointer?, midi: Pointer?)
        fun nativeMidiRecorderDetachMidi(recorder: Pointer?)
        fun nativeMidiRecorderSetNoteCallback(recorder: Pointer?, callback: NoteCallback?)
        fun nativeMidiRecorderSetFinishCallback(recorder: Pointer?, callback: FinishCallback?)
        fun nativeMidiRecorderSetMaxDuration(recorder: Pointer?, seconds: Int)
        fun nativeMidiRecorderResume(recorder: Pointer?): Boolean
        fun nativeMidiRecorderStart(recorder: Pointer?): Boolean
        fun nativeMidiRecorderStop(recorder: Pointer?): Boolean
        fun nativeMidiRecorderUpload(recorder: Pointer?, upload: Boolean): Boolean
        fun nativeMidiRecorderPcm2Mp3(recorder: Pointer?, pcmPath: String, sampleRate: Int, channels: Int, bitDepth: Int, bitRate: Int, quality: Int, mp3Path: String)
        fun nativeMidiRecorderPause(recorder: Pointer?): Boolean
        fun nativeMidiRecorderSetScoreId(recorder: Pointer?, pieceId: Long)
        fun nativeMidiRecorderSetUid(recorder: Pointer?, uid: Long)
        fun nativeMidiRecorderGetPath(recorder: Pointer?): String?

        fun nativeAiLog(recorder: Pointer?, msg: String)
    }

    /**
     * Null before setUp runs and again after destroy.
     */
    private var handle: Pointer? = null
    /**
     * Held weakly, so the recorder does not keep the listener alive; once it is collected, events
     * are dropped.
     */
    private var callbackRef: WeakReference<EventCallback>? = null

    /**
     * Kept in a field because JNA callback objects must stay strongly reachable while native code
     * holds them, or they may be garbage collected. Every finish event is reported through
     * onFailure, and only when both message and result are non-null.
     */
    private var finishCallback = object : MidiRecorderNative.FinishCallback {
        override fun onCallback(recorder: Pointer?, event: Int, message: String?, result: String?) {
            GlobalScope.launch(Dispatchers.IO) {
                message ?: return@launch
                result ?: return@launch
                callbackRef?.get()?.onFailure(event, message, result)
            }
        }
    }
    /**
     * Also kept in a field so JNA does not lose the callback. When no listener is reachable, the
     * event is replaced by a native log line that shows the reference and its target.
     */
    private var noteCallback = object : MidiRecorderNative.NoteCallback {
        override fun onCallback(recorder: Pointer?, event: Int, param1: Int, param2: Int) {
            GlobalScope.launch(Dispatchers.IO) {
                callbackRef?.get()?.onMidiEvent(event, param1, param2)
                    ?: MidiRecorderNative.INSTANCE.nativeAiLog(handle, "midiRecorderCallback=$callbackRef/${callbackRef?.get()}")
            }
        }
    }

    init {
        setUp(context)
    }

    fun setUp(context: Context) {
        MidiRecorderNative.INSTANCE.run {
            handle = nativeMidiRecorderCreate()
            // For example, a filesDir of /data/x/files yields the work directory
            // /data/x/files/playback.
            nativeMidiRecorderSetWorkDirectory(handle, context.filesDir.absolutePath + "/playback")
            nativeMidiRecorderSetNoteCallback(handle, noteCallback)
            nativeMidiRecorderSetFinishCallback(handle, finishCallback)
            // The controller is initialized before its instance is read below.
            LightsController.initialize(context, false)
            // If the instance is not a MidiConnector, the cast yields null and a null MIDI handle
            // is attached.
            val midiConnector = LightsController.instance as? MidiConnector
            nativeMidiRecorderAttachMidi(handle, midiConnector?.getHandle())
        }
    }

    override fun destroy() {
        // The check and the clear happen under one lock, so concurrent destroy calls free the
        // native handle only once.
        synchronized(this) {
            if (handle != null) {
                MidiRecorderNative.INSTANCE.run {
                    // Callbacks are unregistered first, so native code stops calling into Kotlin
                    // before the handle is freed.
                    nativeMidiRecorderSetNoteCallback(handle, null)
                    nativeMidiRecorderSetFinishCallback(handle, null)
                    nativeMidiRecorderDetachMidi(handle)
                    nativeMidiRecorderDestroy(handle)
                }
                handle = null
            }
        }
    }

    override fun setCallback(callback: EventCallback) {
        // Replaces any earlier listener.
        callbackRef = WeakReference(callback)
    }

    override fun setMaxDuration(seconds: Int) {
        MidiRecorderNative.INSTANCE.run {
            nativeMidiRecorderSetMaxDuration(handle, seconds)
        }
    }

    override fun loadScore(pieceId: Long) {
        MidiRecorderNative.INSTANCE.run {
            nativeMidiRecorderSetScoreId(handle, pieceId)
        }
    }

    override fun selectUser(uid: Long) {
        MidiRecorderNative.INSTANCE.run {
            nativeMidiRecorderSetUid(handle, uid)
        }
    }

    override fun resume(): Boolean {
        return MidiRecorderNative.INSTANCE.run {
            nativeMidiRecorderResume(handle)
        }
    }


    override fun start(): Boolean {
        return MidiRecorderNative.INSTANCE.run {
            val midiConnector = LightsController.instance as? MidiConnector
            // MIDI is attached again on each start, using whatever LightsController.instance is at
            // that moment rather than the one seen in setUp.
            nativeMidiRecorderAttachMidi(handle, midiConnector?.getHandle())
            nativeMidiRecorderStart(handle)
        }
    }

    override fun pause(): Boolean {
        return MidiRecorderNative.INSTANCE.run {
            nativeMidiRecorderPause(handle)
        }
    }

    override fun stop(): Boolean {
        return MidiRecorderNative.INSTANCE.run {
            nativeMidiRecorderStop(handle)
        }
    }

    /**
     * Decoding maps to the native upload call, with analyze passed as its flag.
     */
    override fun decode(analyze: Boolean): Boolean {
        return MidiRecorderNative.INSTANCE.run {
            nativeMidiRecorderUpload(handle, analyze)
        }
    }

    /**
     * The conversion runs synchronously on the caller's thread, and the log line goes to standard
     * output.
     */
    override fun encodePcm(pcm_path: String, sampleRate: Int, channels: Int, bitDepth: Int, bitRate: Int, quality: Int, mp3_path: String) {
        print("[MidiRecorder] pcm2mp3($pcm_path)")
        MidiRecorderNative.INSTANCE.run {
            nativeMidiRecorderPcm2Mp3(handle, pcm_path, sampleRate, channels, bitDepth, bitRate, quality, mp3_path)
        }
    }

    /**
     * Returns the native path as is, so the result is null whenever the native call returns null.
     */
    override fun getOutputPath(): String? {
        val path = MidiRecorderNative.INSTANCE.run {
            nativeMidiRecorderGetPath(handle)
        }
        return path
    }

}
