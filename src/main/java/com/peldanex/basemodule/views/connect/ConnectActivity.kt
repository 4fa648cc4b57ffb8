/*
 * Keeps the view model's connection type in step with the MIDI manager for the connect screen. The
 * two listeners registered in registerListeners turn BLE and USB connect and disconnect events
 * into Ble or Usb. On a disconnect they fall back to Voice when the microphone permission is held,
 * and to None otherwise. onResume works out the type again each time the screen returns, and
 * finish stops any BLE scan that ConnectVM started.
 */
package com.peldanex.basemodule.views.connect

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.binding2.ConnectBinding
import app.midi2.MidiBleManager
import app.midi2.MidiConnectionListener
import app.midi2.MidiDataListener
import com.peldanex.basemodule.BaseActivity
import com.peldanex.basemodule.R
import com.peldanex.basemodule.views.connect.vm.ConnectType
import com.peldanex.basemodule.views.connect.vm.ConnectVM

class ConnectActivity : BaseActivity<ConnectVM, ConnectBinding>() {
    private val TAG = "MidiActivity"
    /**
     * Disconnect handling mirrors midiListener: both branches show the same toast and differ only
     * in the fallback type, so losing BLE with RECORD_AUDIO granted lands on Voice rather than
     * None.
     */
    private val bleListener = object : MidiDataListener {
        override fun onMidiConnectionChanged(isConnected: Boolean) {
            if (isConnected) {
                viewModel.connectTypeLiveData.value = ConnectType.Ble
            } else {
                if (ContextCompat.checkSelfPermission(
                        this@ConnectActivity, Manifest.permission.RECORD_AUDIO
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    showToast("蓝牙断开！")
                    viewModel.connectTypeLiveData.value = ConnectType.Voice
                } else {
                    showToast("蓝牙断开！")
                    viewModel.connectTypeLiveData.value = ConnectType.None
                }

            }

        }
    }
    private val midiListener = object : MidiConnectionListener {
        override fun onConnectionChanged(isConnected: Boolean) {
            if (isConnected) {
                // Closes the loading dialog that ConnectVM.connect(Usb) opens while it waits for a
                // device.
                hideLoadingDialog()
                showToast("Midi连接成功！")
                viewModel.connectTypeLiveData.value = ConnectType.Usb
            } else {
                if (ContextCompat.checkSelfPermission(
                        this@ConnectActivity, Manifest.permission.RECORD_AUDIO
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    showToast("Midi断开！")
                    viewModel.connectTypeLiveData.value = ConnectType.Voice
                } else {
                    showToast("Midi断开！")
                    viewModel.connectTypeLiveData.value = ConnectType.None
                }

            }
        }

    }

    override fun getLayoutResId() = R.layout.activity_connect

    override fun registerListeners() {
        val instance = MidiBleManager
        instance.setMidiDataListener(bleListener)
        instance.setMidiConnectionListener(midiListener)
        // MIDI setup starts only on API 23 and above, the same level that ConnectVM.connect
        // requires.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            instance.initMidi()
        }
    }

    override fun onResume() {
        super.onResume()
        val instance = MidiBleManager
        // Checks run in priority order BLE, then USB, then Voice; if none holds, the type is left
        // as it was, so a None set by a listener stays None.
        if (instance.isDefaultServiceAvailable()) {
            viewModel.connectTypeLiveData.value = ConnectType.Ble
        } else if (instance.isMidiOpen()) {
            viewModel.connectTypeLiveData.value = ConnectType.Usb
        } else if (ContextCompat.checkSelfPermission(
                this@ConnectActivity, Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            viewModel.connectTypeLiveData.value = ConnectType.Voice
        }
    }

    override fun finish() {
        super.finish()
        MidiBleManager.stopScan()
    }
}
