/*
 * Connects a Kotlin MIDI connector library to two native libraries loaded through JNA.
 * Construction creates a native handle and registers five callbacks through which native code asks
 * for notes, lights, resets, control changes and program changes; each callback moves to the main
 * thread and forwards to the connector. In the other direction, connection events and incoming
 * notes push the current connection type, device id and send capability into native state, and for
 * notes the state is pushed before the note is handed over. Log lines from this class and from the
 * connector go to one native log function with a fixed prefix.
 */
package app.midi

import android.content.Context
import renrevel.library.midiconnector.EConnectType
import renrevel.library.midiconnector.IConnectCallback
import renrevel.library.midiconnector.ILogCallback
import renrevel.library.midiconnector.IMidiConnector
import com.sun.jna.Callback
import com.sun.jna.Library
import com.sun.jna.Native
import com.sun.jna.Pointer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.lights.LightsController

class MidiConnector constructor(
    context: Context,
    auto: Boolean,
) : LightsController, IConnectCallback, ILogCallback {
    /**
     * Loaded lazily on first use of INSTANCE, so the first log call loads the "ai" library.
     */
    private interface AiNative : Library {
        fun nativeAiLog(handle: Pointer?, msg: String)

        companion object {
            val INSTANCE: AiNative by lazy {
                Native.load("ai", AiNative::class.java)
            }
        }
    }

    /**
     * JNA binds each method to a native symbol of the same name in the "midi" library, so renaming
     * a method here breaks the binding.
     */
    private interface MidiNative : Library {
        /**
         * Each callback's parameters must match the native function pointer's signature, and the
         * first argument is passed as an untyped pointer.
         */
        interface NoteCallback : Callback {
            fun onCallback(pointer: Pointer?, port: Int, channel: Int, note: Int, velocity: Int)
        }

        interface LightCallback : Callback {
            fun onCallback(
                pointer: Pointer?,
                channel: Int,
                key: Int,
                value: Int,
            )
        }

        interface ResetLightsCallback : Callback {
            fun onCallback(pointer: Pointer?)
        }

        interface ControlChangeCallback : Callback {
            fun onCallback(
                pointer: Pointer?,
                channel: Int,
                control: Int,
                value: Int,
            )
        }

        interface ProgramChangeCallback : Callback {
            fun onCallback(
                pointer: Pointer?,
                channel: Int,
                program: Int,
            )
        }

        /**
         * The returned pointer is the handle passed as the first argument to every other call
         * below.
         */
        fun nativeMidiConnectorCreate(): Pointer?

        fun nativeMidiConnectorDestroy(handle: Pointer?)

        fun nativeMidiConnectorIsConnected(handle: Pointer?): Boolean

        fun nativeMidiConnectorReceiveNote(
            handle: Pointer?,
            channel: Int,
            note: Int,
            velocity: Int,
        )

        fun nativeMidiConnectorSetNoteCallback(handle: Pointer?, callback: NoteCallback)

        fun nativeMidiConnectorSetLightCallback(handle: Pointer?, callback: LightCallback)

        fun nativeMidiConnectorSetResetLightsCallback(
            handle: Pointer?,
            callback: ResetLightsCallback,
        )

        fun nativeMidiConnectorSetControlChangeCallback(
            handle: Pointer?,
            callback: ControlChangeCallback,
        )

        fun nativeMidiConnectorSetProgramChangeCallback(
            handle: Pointer?,
            callback: ProgramChangeCallback,
        )

        /**
         * connectType is passed as the enum ordinal, so the native side depends on the declaration
         * order of EConnectType.
         */
        fun nativeMidiConnectorSetConnected(
            handle: Pointer?,
            connectType: Int,
            uniqueId: String,
        )

        fun nativeMidiConnectorSetCanSendNote(
            handle: Pointer?,
            canSendNote: Boolean,
        )

        companion object {
            val INSTANCE: MidiNative by lazy {
                Native.load("midi", MidiNative::class.java)
            }
        }
    }

    /**
     * Property initializers run in order before the init block, so the connector and all five
     * callback objects exist when they are registered there.
     */
    private val connector: IMidiConnector = IMidiConnector.create(context, auto)
    private var handle: Pointer? = null
    /**
     * Callbacks are kept in fields so they stay strongly referenced; JNA callback objects that get
     * garbage collected can no longer be called from native code.
     */
    private val nativeMidiNoteCallback = object : MidiNative.NoteCallback {
        override fun onCallback(
            pointer: Pointer?,
            port: Int,
            channel: Int,
            note: Int,
            velocity: Int,
        ) {
            // Native code gets control back as soon as the coroutine is queued, and the connector
            // call runs later on the main thread.
            GlobalScope.launch(Dispatchers.Main) {
                connector.sendNote(port, channel, note, velocity)
            }
        }
    }
    private val nativeMidiLightCallback = object : MidiNative.LightCallback {
        override fun onCallback(pointer: Pointer?, channel: Int, key: Int, value: Int) {
            GlobalScope.launch(Dispatchers.Main) {
                connector.controlLight(channel, key, value)
            }
        }
    }
    private val nativeMidiResetLightsCallback = object : MidiNative.ResetLightsCallback {
        override fun onCallback(pointer: Pointer?) {
            GlobalScope.launch(Dispatchers.Main) {
                // The templates contain only literals, so this logs "resetLights false
                // @nativeMidiResetLightsCallback".
                log("${"resetLights"} false @${"nativeMidiResetLightsCallback"}")
                connector.resetLights(false)
            }
        }
    }
    private val nativeMidiControlChangeCallback = object : MidiNative.ControlChangeCallback {
        override fun onCallback(pointer: Pointer?, channel: Int, control: Int, value: Int) {
            GlobalScope.launch(Dispatchers.Main) {
                connector.controlChange(channel, control, value)
            }
        }
    }
    private val nativeMidiProgramChangeCallback = object : MidiNative.ProgramChangeCallback {
        override fun onCallback(pointer: Pointer?, channel: Int, program: Int) {
            GlobalScope.launch(Dispatchers.Main) {
                connector.programChange(channel, program)
            }
        }
    }

    /**
     * The handle must be created first because every registration and the log call pass it.
     * resetConnectState runs last, so native code starts with the connector's current state.
     */
    init {
        handle = MidiNative.INSTANCE.nativeMidiConnectorCreate()
        MidiNative.INSTANCE.nativeMidiConnectorSetNoteCallback(
            handle,
            nativeMidiNoteCallback
        )
        MidiNative.INSTANCE.nativeMidiConnectorSetLightCallback(
            handle,
            nativeMidiLightCallback
        )
        MidiNative.INSTANCE.nativeMidiConnectorSetResetLightsCallback(
            handle,
            nativeMidiResetLightsCallback
        )
        MidiNative.INSTANCE.nativeMidiConnectorSetControlChangeCallback(
            handle,
            nativeMidiControlChangeCallback
        )
        MidiNative.INSTANCE.nativeMidiConnectorSetProgramChangeCallback(
            handle,
            nativeMidiProgramChangeCallback
        )
        connector.addCallback(this)
        connector.setLogCallback(this)
        log("init")
        resetConnectState()
    }

    override fun resetAllLights() {
        resetLights(false)
    }

    /**
     * Both reset paths go straight to the connector; resetAllLights passes false and keeps nothing
     * back.
     */
    override fun resetLights(skipPlayLight: Boolean) {
        log("${"IMidi.resetLights"}")
        connector.resetLights(skipPlayLight)
    }

    /**
     * Reads the native flag, not the connector, so the result is whatever resetConnectState or
     * receiveNote last pushed.
     */
    override fun isConnected(): Boolean {
        return MidiNative.INSTANCE.nativeMidiConnectorIsConnected(handle)
    }

    /**
     * Gives callers the same pointer used for every native call here; it is null if native
     * creation returned null.
     */
    fun getHandle(): Pointer? {
        return handle
    }

    override fun onAuthorizeResult(result: Boolean) {
        log("onAuthorizeResult($result)")
    }

    /**
     * Both connect and disconnect resync native state, while onConnecting only logs because no
     * connection is finished yet.
     */
    override fun onConnected(type: EConnectType, uniqueId: String) {
        log("onConnected(${type.ordinal}, $uniqueId)")
        resetConnectState()
    }

    override fun onConnecting(type: EConnectType, uniqueId: String) {
        log("onConnecting(${type.ordinal}, $uniqueId)")
    }

    override fun onDisconnected(type: EConnectType, uniqueId: String, willConnect: Boolean) {
        log("onDisconnected(${type.ordinal}, uniqueId:$uniqueId, willConnect:$willConnect)")
        resetConnectState()
    }

    override fun onDiscoverBle(uniqueId: String, name: String) {
        log("onDiscoverBle(uniqueId=$uniqueId, name=$name)")
    }

    /**
     * Works out a device id from the active transport. For USB it is the port name. For BLE it is
     * the first connection looked up in the devices map, and it stays empty when there are no
     * connections or the lookup returns null. Any other type also leaves it empty. The type
     * ordinal, the id and the can-send flag are then pushed every time.
     */
    override fun resetConnectState() {
        val connectType = connector.connected()
        val canSendNote = connector.canSendNote()
        var uniqueId: String = ""
        if (connectType == EConnectType.Usb && connector.usb() != null) {
            uniqueId = connector.usb()!!.name() ?: ""
        } else if (connectType == EConnectType.Ble && connector.ble() != null) {
            val connections = connector.ble()!!.connections()
            if (connections.isNotEmpty()) {
                // A missing map entry gives null, which is turned into an empty id.
                uniqueId = connector.ble()!!.devices().get(connections.first()) ?: ""
            }
        }
        log("resetConnectState(${connectType.ordinal}, $uniqueId)")
        MidiNative.INSTANCE.nativeMidiConnectorSetConnected(
            handle,
            connectType.ordinal,
            uniqueId
        )
        MidiNative.INSTANCE.nativeMidiConnectorSetCanSendNote(
            handle,
            canSendNote
        )
    }

    /**
     * Differs from resetConnectState because connected state is pushed only when the note's
     * transport matches the active one. For example, if the connector is on Usb and a Ble note
     * arrives, needConnected is false: native connection state is left as it was, but the can-send
     * flag and the note are still passed on.
     */
    fun receiveNote(
        connectType: EConnectType,
        uniqueId: String,
        channel: Int,
        note: Int,
        velocity: Int,
    ) {
        val selfConnectType = connector.connected()
        val selfCanSendNote = connector.canSendNote()
        var selfUniqueId: String = ""
        // The native connection state is only refreshed when the note arrives over the active connection type
        var needConnected: Boolean
        if (selfConnectType == EConnectType.Usb && connectType == EConnectType.Usb && connector.usb() != null) {
            selfUniqueId = connector.usb()!!.name() ?: ""
            needConnected = true
        } else if (selfConnectType == EConnectType.Ble && connectType == EConnectType.Ble && connector.ble() != null) {
            // A BLE connector with no active connections also skips the connected update.
            val connections = connector.ble()!!.connections()
            if (connections.isNotEmpty()) {
                selfUniqueId = connector.ble()!!.devices().get(connections.first()) ?: ""
                needConnected = true
            } else {
                needConnected = false
            }
        } else {
            needConnected = false
        }
        if (needConnected) {
            MidiNative.INSTANCE.nativeMidiConnectorSetConnected(
                handle,
                selfConnectType.ordinal,
                selfUniqueId
            )
        }
        MidiNative.INSTANCE.nativeMidiConnectorSetCanSendNote(
            handle,
            selfCanSendNote
        )
        // Forwarded last so native code already has the refreshed send capability, and any
        // matching connection state, when it handles the note.
        MidiNative.INSTANCE.nativeMidiConnectorReceiveNote(handle, channel, note, velocity)
    }

    /**
     * Also serves as the connector's log callback after setLogCallback, so library messages get
     * the same prefix and the same native handle.
     */
    override fun log(msg: String) {
        AiNative.INSTANCE.nativeAiLog(
            handle,
            "[PowerPlayer]midi::$msg"
        )
    }
}
