package renrevel.library.midiconnector

import android.content.Context
import android.media.midi.MidiDevice
import android.media.midi.MidiDeviceInfo
import android.media.midi.MidiManager
import android.media.midi.MidiReceiver
import android.os.Handler
import android.os.Looper

/**
 * Connects one MIDI piano (USB through android.media.midi, or a BLE MIDI link opened elsewhere) and
 * sends it notes, light commands and control messages.
 */
interface IMidiConnector {
    /** The open USB device: its name. */
    interface Usb {
        fun name(): String?
    }

    /** BLE links: ids of the active connections, and the names of the devices seen by id. */
    interface Ble {
        fun connections(): List<String>
        fun devices(): Map<String, String>
    }

    fun connected(): EConnectType
    fun canSendNote(): Boolean
    fun usb(): Usb?
    fun ble(): Ble?
    fun addCallback(callback: IConnectCallback)
    fun setLogCallback(callback: ILogCallback)
    fun sendNote(port: Int, channel: Int, note: Int, velocity: Int)
    fun controlLight(channel: Int, key: Int, value: Int)
    fun resetLights(skipPlayLight: Boolean)
    fun controlChange(channel: Int, control: Int, value: Int)
    fun programChange(channel: Int, program: Int)

    companion object {
        fun create(context: Context, auto: Boolean): IMidiConnector = MidiDeviceConnector(context, auto)
    }
}

/**
 * The connector over android.media.midi. With auto set it opens the first USB MIDI device the system
 * reports; [connectUsb] attaches an already opened device's input port.
 */
class MidiDeviceConnector(context: Context, auto: Boolean) : IMidiConnector {
    private val callbacks = mutableListOf<IConnectCallback>()
    private var logCallback: ILogCallback? = null
    private var usbName: String? = null
    private var receiver: MidiReceiver? = null

    init {
        if (auto) {
            val manager = context.getSystemService(Context.MIDI_SERVICE) as? MidiManager
            val info = manager?.devices?.firstOrNull { it.type == MidiDeviceInfo.TYPE_USB && it.inputPortCount > 0 }
            if (info != null) {
                val name = info.properties.getString(MidiDeviceInfo.PROPERTY_NAME) ?: "usb"
                callbacks.forEach { it.onConnecting(EConnectType.Usb, name) }
                manager.openDevice(info, { device: MidiDevice? ->
                    device?.openInputPort(0)?.let { connectUsb(name, it) }
                }, Handler(Looper.getMainLooper()))
            }
        }
    }

    /** Attaches a USB piano: messages for the piano go to [port]. */
    fun connectUsb(name: String, port: MidiReceiver) {
        usbName = name
        receiver = port
        log("usb connected: $name")
        callbacks.toList().forEach { it.onConnected(EConnectType.Usb, name) }
    }

    fun disconnect() {
        val name = usbName ?: return
        usbName = null
        receiver = null
        callbacks.toList().forEach { it.onDisconnected(EConnectType.Usb, name, false) }
    }

    override fun connected(): EConnectType = if (usbName != null) EConnectType.Usb else EConnectType.None

    override fun canSendNote(): Boolean = receiver != null

    override fun usb(): IMidiConnector.Usb? = usbName?.let { n -> object : IMidiConnector.Usb { override fun name() = n } }

    override fun ble(): IMidiConnector.Ble? = null

    override fun addCallback(callback: IConnectCallback) {
        callbacks.add(callback)
    }

    override fun setLogCallback(callback: ILogCallback) {
        logCallback = callback
    }

    private fun log(msg: String) = logCallback?.log(msg)

    private fun send(vararg bytes: Int) {
        val data = ByteArray(bytes.size) { bytes[it].toByte() }
        receiver?.send(data, 0, data.size)
    }

    override fun sendNote(port: Int, channel: Int, note: Int, velocity: Int) =
        if (velocity > 0) send(0x90 or (channel and 15), note, velocity) else send(0x80 or (channel and 15), note, 0)

    /** A key light is a note message on the lights channel: value 0 switches it off. */
    override fun controlLight(channel: Int, key: Int, value: Int) = send(0x90 or (channel and 15), key, value)

    /** All lights off (controller 123, all notes off) on every channel but, when asked, the play channel 0. */
    override fun resetLights(skipPlayLight: Boolean) {
        for (ch in (if (skipPlayLight) 1 else 0)..15) send(0xB0 or ch, 123, 0)
    }

    override fun controlChange(channel: Int, control: Int, value: Int) = send(0xB0 or (channel and 15), control, value)

    override fun programChange(channel: Int, program: Int) = send(0xC0 or (channel and 15), program)
}
