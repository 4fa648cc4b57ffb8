/*
 * Receives MIDI input over two paths, USB MIDI through Android's MidiManager and BLE through
 * BleManager, and reports connection state and notes to weakly held listeners. On the BLE path,
 * startScan shows a dialog of devices filtered by serviceUuid. Picking one connects, and
 * onConnectSuccess leads to onServicesDiscovered, which picks a characteristic for
 * enableNotifications to subscribe to. Each notified packet goes to handleBleData, which turns
 * Note On bytes into note and delta-time arrays for the BleNoteListener. On the USB path, initMidi
 * registers a callback that opens each added device and connects a receiver to its first output
 * port; parseMidiMessage only logs what that receiver gets. gatt, the two UUID fields and
 * noteBaseTime are shared across these calls, so disconnect and isDefaultServiceAvailable only do
 * anything once a BLE connection has stored gatt.
 */
package app.midi2

import android.annotation.SuppressLint
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import android.content.DialogInterface
import android.media.midi.MidiDevice
import android.media.midi.MidiDeviceInfo
import android.media.midi.MidiManager
import android.media.midi.MidiOutputPort
import android.media.midi.MidiReceiver
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.ArrayAdapter
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import app.util.Logger
import app.util.ToastHelper
import com.android.pureble.data.BleDevice
import com.blankj.utilcode.util.Utils
import androidx.core.content.ContextCompat
import com.android.pureble.BleManager
import com.android.pureble.callback.BleGattCallback
import com.android.pureble.callback.BleNotifyCallback
import com.android.pureble.callback.BleScanCallback
import com.android.pureble.exception.BleException
import com.android.pureble.scan.BleScanRuleConfig
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.UUID

/**
 * MIDI 协议 集合类，负责 蓝牙 USB
 *
 * 手机通过 BLE 接收外部发来的 MIDI 数据   MIDI 将 键盘上的演奏数据，歌曲，乐曲 用电子的方式记录下来，变成一系列的数字指令，以便电子设备之间的数据传输
 *
 */
object MidiBleManager {

    /**
     * Every listener is held through a WeakReference and read with ?.get()?, so a collected
     * listener just drops the event; each setter replaces the previous listener. This one hears
     * BLE connection state, bleDataListener hears BLE notes, and midiConnectionListener hears USB
     * state.
     */
    private var midiDataListener: WeakReference<MidiDataListener>? = null
    private var bleDataListener: WeakReference<BleNoteListener>? = null

    /**
     * midiDevice and midiOutputPort hold at most one opened USB device; onMidiDeviceOpened fills
     * them, closeMidi clears them, and isMidiOpen tests the port.
     */
    private var midiManager: MidiManager? = null
    private var midiDevice: MidiDevice? = null
    private var midiOutputPort: MidiOutputPort? = null

    private val logTag = "BleMidi: "

    /**
     * Set by onServicesDiscovered and released and nulled by disconnect; checkServiceAvailable
     * returns false while it is null.
     */
    private var gatt: BluetoothGatt? = null // Stores the reference to the Gatt object
    private var midiConnectionListener: WeakReference<MidiConnectionListener>? = null   // USB连接监听
    private var midiNoteListener: WeakReference<MidiNoteListener>? = null

    // 默认值
    private var serviceUuid: String = "03b80e5a-ede8-4b33-a751-6ce34ec4c700"    // 服务 ID 03b80e5a-ede8-4b33-a751-6ce34ec4c700
    /**
     * enableNotifications overwrites both UUIDs with those of the characteristic it subscribes to,
     * and startScan filters by serviceUuid. After a fallback choice, later scans therefore use the
     * new service until disconnect restores these defaults.
     */
    private var characteristicUuid: String = "7772e5db-3868-4112-a1a9-f2669d106bf3" // 特征 ID

    /**
     * 0 means no base yet: handleBleData sets it from the first packet that holds an accepted
     * note, and setBaseTime(0) makes the next such packet the new base.
     */
    private var noteBaseTime: Long = 0L

    /**
     * Only a successful connection is acted on; disconnect and failure events do nothing here, so
     * listeners are not told about them.
     */
    private var bleCallback: BleGattCallback = object : BleGattCallback() {
        override fun onDisConnected(isActive: Boolean, device: BleDevice, gatt: BluetoothGatt, status: Int) {

        }

        override fun onConnectFail(bleDevice: BleDevice, exception: BleException) {

        }

        override fun onStartConnect() {

        }

        override fun onConnectSuccess(device: BleDevice, gatt: BluetoothGatt, status: Int) {
            // Services are read from gatt as they stand at connect success; if the list is empty,
            // onServicesDiscovered stores gatt and returns without subscribing.
            onServicesDiscovered(device, gatt)
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun onMidiDeviceOpened(deviceInfo: MidiDeviceInfo, device: MidiDevice?) {
        if (device == null) {
            Logger.logTagged(logTag, "open device null")
            return
        }
        // Closing first means a newly added USB device replaces the one already held, so only one
        // is read at a time.
        closeMidi()
        midiDevice = device
        val receiver = object : MidiReceiver() {
            override fun onSend(msg: ByteArray, offset: Int, count: Int, timestamp: Long) {
                val hexMessage = StringBuilder()
                for (i in offset until offset + count) {
                    hexMessage.append(String.format("%02X ", msg[i]))
                }
                parseMidiMessage(msg, offset, count, timestamp)
            }
        }

        // Only output port 0 is read. The listener is told true before port.connect runs, so the
        // event has already gone out when connect throws IOException.
        if (deviceInfo.outputPortCount > 0) {
            val port: MidiOutputPort = device.openOutputPort(0)
            midiOutputPort = port
            try {
                midiConnectionListener?.get()?.onConnectionChanged(true)
                port.connect(receiver)
            } catch (e: IOException) {
                Logger.logTagged(logTag, "Could not connect receiver")
            }

        } else
            Logger.logTagged(logTag, "openMidiDevice end")

    }

    /**
     * USB midi 数据 解析数据
     */
    private fun parseMidiMessage(msg: ByteArray, offset: Int, length: Int, timestamp: Long) {
        if (length > 0) {
            // Masking with 0xF0 drops the channel, so 0x93 becomes 0x90. Only Note On and Note Off
            // are logged; every other status is ignored.
            val status = msg[offset].toInt() and 0xFF and 0xF0
            when (status) {
                0x90 -> {
                    val note = msg[offset + 1].toInt() and 0xFF
                    val velocity = msg[offset + 2].toInt() and 0xFF
                    Log.d("MIDI", "Note On: Note=$note, Velocity=$velocity   $timestamp")
                    Logger.logTagged(logTag, "parseMidiMessage Note On: Note $note, Velocity=$velocity   $timestamp")

                }

                0x80 -> {
                    val note = msg[offset + 1].toInt() and 0xFF
                    Logger.logTagged(logTag, "parseMidiMessage Note Off:Note $note, $timestamp")
                }
            }
        }
    }

    /**
     * 设定 开始时间基础
     */
    fun setBaseTime(time: Long) {
        // Passing 0 re-anchors deltas at the next BLE packet with an accepted note; any other
        // value becomes the base for (timestamp - base) / 32.
        noteBaseTime = time
    }

    /**
     * 设定 midi 数据监听
     */
    fun setMidiDataListener(midiDataListener: MidiDataListener) {
        this.midiDataListener = WeakReference(midiDataListener)
    }

    /**
     * 设定 蓝牙数据监听
     */
    fun setBleDataListener(bleDataListener: BleNoteListener) {
        this.bleDataListener = WeakReference(bleDataListener)
    }

    fun setMidiConnectionListener(midiDataListener: MidiConnectionListener) {
        this.midiConnectionListener = WeakReference(midiDataListener)
    }

    fun setMidiNoteListener(midiNoteListener: MidiNoteListener) {
        this.midiNoteListener = WeakReference(midiNoteListener)
    }

    @SuppressLint("MissingPermission")
    private fun onDeviceChosen(
        devices: List<BleDevice>,
        dialog: DialogInterface,
        which: Int
    ) {
        // which indexes devices, which stays in step with the dialog adapter because onScanning
        // adds to both lists together.
        val selectedDevice = devices[which]
        BleManager.getInstance().cancelScan() // 结束扫描
        BleManager.getInstance().connect(selectedDevice, bleCallback) // 连接蓝牙设备
    }


    @SuppressLint("MissingPermission")
    /**
     * 扫描设备
     */
    fun startScan(context: Context) {
        // The adapter is asked to turn on if it is off; the scan below starts without waiting for
        // that to finish.
        BluetoothAdapter.getDefaultAdapter().apply {
            if (!isEnabled) {
                enable()
            }
        }
        // BleManager is initialised with the application context on every scan call, before the
        // scan rule and scan use it.
        val c = context.applicationContext as Application
        BleManager.getInstance().init(c)
        // 保存设备的列表
        val devices = mutableListOf<BleDevice>()
        val adapter = ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, android.R.id.text1)
        val dialog = AlertDialog.Builder(context)
            .setTitle("扫描设备")
            .setAdapter(adapter) { d, i ->
                onDeviceChosen(devices, d, i)
            }
            .setOnDismissListener {
                onScanDismissed(it)
            }
            .setNegativeButton("停止扫描") { d, i ->
                onStopScanClicked(d, i)
            }.create()

        // Only devices advertising the current serviceUuid are reported by the scan.
        BleManager.getInstance().initScanRule(
            BleScanRuleConfig.Builder()
                .setServiceUuids(arrayOf(UUID.fromString(serviceUuid)))
                .build()
        )

        dialog.show()
        BleManager.getInstance().scan(object : BleScanCallback() {
            // 发现BLE设备
            override fun onScanning(bleDevice: BleDevice) {
                // Devices without a name are skipped entirely, so devices and the adapter keep
                // matching indexes.
                bleDevice.getName() ?: return
                devices.add(bleDevice)
                // 更新弹出框中的设备名称
                adapter.add(
                    """
                        ${bleDevice.getName()}
                        ${bleDevice.getMac()}
                        """.trimIndent()
                )
                // 更新标题

                dialog.setTitle("正在扫描：${adapter.count}")
            }

            override fun onScanStarted(boolean: Boolean) {
                // 更新标题

                dialog.setTitle("正在扫描...")
            }

            override fun onLeScan(bleDevice: BleDevice) {
                super.onLeScan(bleDevice)
            }

            // 扫描结束
            override fun onScanFinished(scanResultList: List<BleDevice>) {
                // 更新标题，添加设备数量
                dialog.setTitle("扫描结束: ${adapter.count}")
            }
        })

    }


    /**
     * 停止扫描
     */
    @SuppressLint("MissingPermission")
    fun stopScan() {
        BleManager.getInstance().cancelScan() // 结束扫描
    }

    /**
     * 断开连接
     */
    @SuppressLint("MissingPermission")
    fun disconnect() {
        // On Android 12 and later, if the permission result is not PERMISSION_GRANTED, nothing is
        // released and the listeners are not told.
        val hasPermission = Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
            android.content.pm.PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
            Utils.getApp(),
            android.Manifest.permission.BLUETOOTH_CONNECT
        )
        if (hasPermission)
            if (gatt != null) {
                gatt!!.disconnect()
                gatt!!.close()
                gatt = null
                // Listeners hear false only when a gatt was held; with no connection this whole
                // block is skipped.
                midiDataListener?.get()?.onMidiConnectionChanged(false)
                // Restoring the defaults undoes any fallback choice from enableNotifications, so
                // the next scan filters by the default service again.
                serviceUuid = "03b80e5a-ede8-4b33-a751-6ce34ec4c700"    // 服务 ID 03b80e5a-ede8-4b33-a751-6ce34ec4c700
                characteristicUuid = "7772e5db-3868-4112-a1a9-f2669d106bf3" // 特征 ID
                stopScan()
            }
    }

    /**
     * 关闭 MIDI 资源，包括 输出端口、设备
     */
    @RequiresApi(Build.VERSION_CODES.M)
    fun closeMidi() {
        // Each reference is nulled only after close succeeds; if close throws, the field keeps the
        // old object and isMidiOpen still returns true.
        midiOutputPort?.let {
            try {
                it.close()
                midiOutputPort = null
            } catch (e: IOException) {
                Log.e("MIDI", "Error closing input port", e)
            }
        }
        midiDevice?.let {
            try {
                it.close()
                midiDevice = null
            } catch (e: IOException) {
                Log.e("MIDI", "Error closing device", e)
            }
        }
    }

    /**
     * 检查默认服务的有效性
     *
     * @return 如果默认服务可用，则返回 true；否则返回 false
     */
    fun isDefaultServiceAvailable(): Boolean =
        checkServiceAvailable(serviceUuid, characteristicUuid)

    /**
     * 获取 基础时间
     */
    fun getBaseTime(): Long {
        return noteBaseTime
    }

    /**
     * 初始化usb man
     */
    @RequiresApi(Build.VERSION_CODES.M)
    fun initMidi() {
        Logger.logTagged(logTag, "初始化midi usb")
        // A host without the MIDI feature (the manifest does not require it) has no MIDI service: no USB MIDI.
        midiManager = Utils.getApp().getSystemService(Context.MIDI_SERVICE) as? MidiManager ?: return

        // Callbacks run on the main looper. Every added device is opened, and each newly opened
        // one replaces the previous one through onMidiDeviceOpened.
        midiManager!!.registerDeviceCallback(object : MidiManager.DeviceCallback() {
            override fun onDeviceAdded(device: MidiDeviceInfo) {
                val deviceName = device.properties.getString(MidiDeviceInfo.PROPERTY_NAME)
                Logger.logTagged(logTag, "USB added：$deviceName")
                openMidiDevice(device)
            }

            override fun onDeviceRemoved(device: MidiDeviceInfo) {
                val deviceName = device.properties.getString(MidiDeviceInfo.PROPERTY_NAME)
                Logger.logTagged(logTag, "USB removed：$deviceName")
                // Removal only notifies the listener; midiOutputPort is left in place until
                // closeMidi or a newly opened device clears it.
                midiConnectionListener?.get()?.onConnectionChanged(false)
            }
        }, Handler(Looper.getMainLooper()))
    }

    /**
     * 打开midi设备
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun openMidiDevice(deviceInfo: MidiDeviceInfo) {
        // Opening is asynchronous; the callback runs on the main thread and may receive null,
        // which onMidiDeviceOpened logs and ignores.
        midiManager!!.openDevice(
            deviceInfo,
            { device ->
                onMidiDeviceOpened(deviceInfo, device)
            },
            Handler(Looper.getMainLooper())
        )
    }

    /**
     * 判定 USB是否 连接。。。
     */
    fun isMidiOpen(): Boolean {
        return midiOutputPort != null
    }

    /**
     * 处理 BLE 发送来的数据
     */
    fun handleBleData(data: ByteArray, timestamp: Long) {
        // A BLE MIDI packet is a header byte, then messages, each after a timestamp byte. A message
        // may leave out its status byte (running status), and then its timestamp too, so a chord
        // can come as one status followed by several note and velocity pairs. Every note is read.
        val notes = ArrayList<Int>()
        // type holds the running status and starts at 0, so data bytes before any status byte are
        // stepped over as non-notes; i starts at 1 to skip the header byte.
        var type = 0
        var i = 1
        // Example: header 0x80, timestamp 0x80, status 0x90, then 60,100 and 64,90. i=1 is a
        // timestamp, i=2 sets type 0x90 and moves i to 3, and the two pairs add 60 and 64, leaving
        // i at 7.
        while (i < data.size) {
            if (data[i] < 0) {
                // A timestamp byte, then the status byte unless the running status goes on.
                if (++i < data.size && data[i] < 0) type = data[i++].toInt() and 0xFF
                continue
            }
            val note = data[i].toInt() and 0xFF
            // A note at the last byte has no velocity, so vol becomes 0 and the note is dropped
            // below.
            val vol = if (i + 1 < data.size) data[i + 1].toInt() and 0xFF else 0
            // Program change and channel pressure carry one data byte, the other messages two.
            i += if (type in 0xc0..0xdf) 1 else 2
            // Accepts Note On on any of the 16 channels. Velocity 0 is skipped because MIDI treats
            // Note On with velocity 0 as Note Off. 21..108 is the 88-key piano range; notes
            // outside it are dropped.
            if ((type in 0x90..0x9f) && vol != 0 && (note in 21..108)) notes.add(note)
        }
        // A packet with no accepted note neither sets the base time nor calls the listener.
        if (notes.isNotEmpty()) {
            if (noteBaseTime == 0L) {
                noteBaseTime = timestamp
            }
            // Delta is measured from the first accepted note and divided by 32; with base 1000
            // and timestamp 1640 it is (1640 - 1000) / 32 = 20. toInt keeps only the low 32
            // bits, so a delta past Int range wraps. The notes of one packet share its delta.
            val deltaTime = (timestamp - noteBaseTime) / 32

            val notesArray = notes.toIntArray()
            // Each entry of the deltas array gets the same value, one per note.
            val timesArray = IntArray(notes.size) { deltaTime.toInt() }
            bleDataListener?.get()?.onNotes(notesArray, timesArray)
        }
    }

    /**
     * 检查服务可用性
     *
     * @param serviceUUID 服务的 UUID
     * @param characteristicUUID 特征值的 UUID
     * @return 如果服务和特征值都可用，则返回 true；否则返回 false
     */
    @SuppressLint("MissingPermission")
    private fun checkServiceAvailable(serviceUUID: String, characteristicUUID: String): Boolean {
        if (gatt == null) {
            return false
        }

        // The device address is read only for the printed line below.
        val device = gatt!!.device
        val deviceAddress = device.address

        // 检查设备是否已连接
        val hasPermission = Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
            android.content.pm.PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
            Utils.getApp(),
            android.Manifest.permission.BLUETOOTH_CONNECT
        )
        // isConnected is the Boolean that gatt.connect() returns when the permission check passes;
        // without the permission it is false.
        val isConnected = if (hasPermission) {
            gatt!!.connect()
        } else false

        System.out.println("Device Address: $deviceAddress, State Connected: $isConnected")

        // 检查服务是否存在
        val service = gatt!!.getService(UUID.fromString(serviceUUID))
        val characteristic = service?.getCharacteristic(UUID.fromString(characteristicUUID))

        if (service != null && characteristic != null) {
            System.out.println("Service UUID: $serviceUUID is available")
            System.out.println("Characteristic UUID: $characteristicUUID is available")
        } else {
            System.out.println("Service or Characteristic not found")
        }

        // The default service counts as available only when all three checks hold.
        return isConnected && service != null && characteristic != null
    }

    @SuppressLint("MissingPermission")
    private fun onServicesDiscovered(device: BleDevice, gatt: BluetoothGatt) {
        // gatt is stored before the empty-services check so that disconnect can release the
        // connection even when nothing was subscribed.
        this.gatt = gatt
        val services = gatt.services

        if (services == null || services.size <= 0) {
            return
        }

        var hasNotifyProperty = false

        for (service in services) {
            // UUID.toString gives lowercase text, so the lowercase stored strings compare equal to
            // a match.
            if (service.uuid.toString() == serviceUuid) {
                for (characteristic in service.characteristics) {
                    if (characteristic.uuid.toString() == characteristicUuid) {
                        // The flag is set on a UUID match alone, so if that characteristic cannot
                        // notify, enableNotifications reports failure and the fallback below is
                        // not tried.
                        hasNotifyProperty = true
                        enableNotifications(device, characteristic)
                        break
                    }
                }
                if (hasNotifyProperty) {
                    break
                }
            }
        }

        // 未找到默认特征时，使用最后一个服务的最后一个特征
        if (!hasNotifyProperty) {
            // Fallback example: with services [A, B] and B holding [c1, c2], c2 is chosen. Nothing
            // is subscribed if B has no characteristics.
            if (!services[services.size - 1].characteristics.isNullOrEmpty()) {
                val targetCharacteristic =
                    services[services.size - 1].characteristics[services[services.size - 1].characteristics.size - 1]
                enableNotifications(device, targetCharacteristic)
            }
        }
    }

    /**
     * 启用通知
     */
    @SuppressLint("MissingPermission")
    private fun enableNotifications(
        device: BleDevice,
        characteristic: BluetoothGattCharacteristic
    ) {
        // Notify support is tested with a bitwise AND on the properties field. If it is missing,
        // the listener hears false and a failure toast is shown.
        if ((characteristic.properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
            // Storing the chosen UUIDs makes isDefaultServiceAvailable and the next scan refer to
            // this characteristic's service.
            serviceUuid = characteristic.service.uuid.toString()
            characteristicUuid = characteristic.uuid.toString()

            BleManager.getInstance().notify(
                device,
                serviceUuid,
                characteristicUuid,
                object : BleNotifyCallback() {
                    override fun onNotifyFailure(exception: BleException) {
                        midiDataListener?.get()?.onMidiConnectionChanged(false)
                        ToastHelper.showToast("连接蓝牙失败")
                    }

                    override fun onNotifySuccess() {
                        midiDataListener?.get()?.onMidiConnectionChanged(true)
                        ToastHelper.showToast("连接蓝牙成功")
                    }

                    // Each notified packet goes straight to handleBleData with the timestamp the
                    // callback supplies.
                    override fun onCharacteristicChanged(data: ByteArray, cTime: Long) {
                        handleBleData(data, cTime)
                    }
                })
        } else {
            ToastHelper.showToast("连接蓝牙失败")
            midiDataListener?.get()?.onMidiConnectionChanged(false)
            return
        }
    }

    /**
     * 扫描被驳回
     */
    private fun onScanDismissed(it: DialogInterface) {
        // The scan is cancelled however the dialog closes, including after a device is picked,
        // where onDeviceChosen has cancelled it already.
        BleManager.getInstance().cancelScan() // 结束扫描
    }

    /**
     * 停止扫描 按钮
     */
    private fun onStopScanClicked(it: DialogInterface, which: Int) {
        BleManager.getInstance().cancelScan() // 结束扫描
        // Dismissing also fires onScanDismissed, which cancels the scan a second time.
        it.dismiss()  // 关闭弹出框
    }

}
