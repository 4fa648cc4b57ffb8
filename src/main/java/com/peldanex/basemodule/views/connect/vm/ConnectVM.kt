/*
 * Starts a connection of the requested kind once the needed runtime permissions are held. connect
 * acts on the current top activity, which must be an AppCompatActivity. Voice is written to the
 * shared state at once, while BLE and USB only start a scan or MIDI setup and leave the state to
 * the listeners in ConnectActivity. ensureBlePermissions checks the permissions, requests any that
 * are missing, and returns whether scanning may start now.
 */
package com.peldanex.basemodule.views.connect.vm

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.midi2.MidiBleManager
import com.blankj.utilcode.util.ActivityUtils
import com.peldanex.basemodule.BaseViewModel
import com.peldanex.basemodule.base.BaseApplication
import app.state.ConnectState
import permission.dialog.MicrophonePermissionDialog

class ConnectVM : BaseViewModel(BaseApplication.context) {
    /**
     * Shared with ConnectActivity, which writes it from its listeners and from onResume;
     * connectState is only another name for the same object.
     */
    val connectTypeLiveData = ConnectState()
    val connectState get() = connectTypeLiveData

    @RequiresApi(Build.VERSION_CODES.M)
    fun connect(connectTypeEnum: ConnectType) {
        when (connectTypeEnum) {
            ConnectType.Voice -> {
                // Without an AppCompatActivity on top there is no fragment manager for the dialog,
                // so the call returns and does nothing.
                val act = ActivityUtils.getTopActivity() as? AppCompatActivity ?: return
                if (ContextCompat.checkSelfPermission(act, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    // Explain the microphone use first, then ask for the permission
                    MicrophonePermissionDialog.create {
                        ActivityCompat.requestPermissions(
                            act, arrayOf(Manifest.permission.RECORD_AUDIO),
                            4097
                        )
                    }.showDialog(act.supportFragmentManager)
                    // Returns without changing the state; the type becomes Voice only on a later
                    // call made after the permission has been granted.
                    return
                }
                // Drops any MIDI or BLE link through the manager before the source is marked as
                // Voice.
                MidiBleManager.disconnect()
                connectTypeLiveData.value = connectTypeEnum
            }
            ConnectType.Ble -> {
                val act = ActivityUtils.getTopActivity() as? AppCompatActivity ?: return
                if (!ensureBlePermissions(act)) return
                // The state is not set here; ConnectActivity's BLE listener sets Ble once a device
                // connects.
                MidiBleManager.startScan(act)
            }
            ConnectType.Usb -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    showLoadingDialog("等待插入Midi...")
                    MidiBleManager.initMidi()
                }
            }
            else -> {
            }
        }

    }

    /**
     * Returns true only when scanning may start now; on false a permission request has been sent
     * and nothing else is done. Android 12 and later needs scan, connect and fine location;
     * versions 6 to 11 need fine location only; below 6 permissions are granted at install, so it
     * returns true.
     */
    fun ensureBlePermissions(act: Activity): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val scan = ContextCompat.checkSelfPermission(
                act,
                Manifest.permission.BLUETOOTH_SCAN
            )
            val connect = ContextCompat.checkSelfPermission(
                act,
                Manifest.permission.BLUETOOTH_CONNECT
            )
            val location = ContextCompat.checkSelfPermission(
                act,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            return if (scan == PackageManager.PERMISSION_GRANTED
                && connect == PackageManager.PERMISSION_GRANTED
                && location == PackageManager.PERMISSION_GRANTED
            ) true
            else {
                ActivityCompat.requestPermissions(
                    act,
                    arrayOf(
                        Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_CONNECT,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ),
                    4098
                )
                false
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val fineLoc = ContextCompat.checkSelfPermission(
                act,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            if (fineLoc != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                    act,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    4098
                )
                return false
            }
            return true
        }
        return true
    }
}
