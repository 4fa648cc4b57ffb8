/*
 * Robolectric tests of the connection screen and the BLE MIDI note path. They cover choosing voice
 * with and without the microphone permission, turning raw BLE MIDI packets into note and delta
 * arrays for a BleNoteListener, and the flow from a scanned device list through connection to a
 * key press reaching the listener. The UI tests build ConnectActivity, click an option, then idle
 * the main looper so posted work and LiveData updates run before asserting.
 */
package com.peldanex.app

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothGatt
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.RuntimeEnvironment
import app.midi2.BleNoteListener
import app.midi2.MidiBleManager
import com.peldanex.basemodule.views.connect.ConnectActivity
import com.peldanex.basemodule.views.connect.vm.ConnectType
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ConnectInputTest {

    @Test
    fun choosingVoiceWithTheMicrophoneGrantedSelectsVoice() {
        // RECORD_AUDIO is granted up front, so choosing voice goes straight to selection.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val activity = Robolectric.buildActivity(ConnectActivity::class.java).setup().get()
        activity.binding.voiceOption.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(ConnectType.Voice, activity.viewModel.connectTypeLiveData.value)
    }

    @Test
    fun theMicrophoneExplanationIsShownAgainWhenTheScreenIsRecreated() {
        val controller = Robolectric.buildActivity(ConnectActivity::class.java).setup()
        controller.get().binding.voiceOption.performClick()
        ShadowLooper.idleMainLooper()
        // Nothing is granted in this test, so choosing voice leaves the explanation dialog, looked
        // up by its class name as fragment tag. Finding it again after recreate() shows the
        // fragment manager restores it without a second click.
        val tag = permission.dialog.MicrophonePermissionDialog::class.java.name
        assertNotNull(controller.get().supportFragmentManager.findFragmentByTag(tag))
        controller.recreate()
        assertNotNull(controller.get().supportFragmentManager.findFragmentByTag(tag))
    }

    @Test
    fun bleNoteOnInThePianoRangeReachesTheListener() {
        var notes: IntArray? = null
        var deltas: IntArray? = null
        val listener = object : BleNoteListener {
            override fun onNotes(n: IntArray, d: IntArray) { notes = n; deltas = d }
        }
        // The listener is registered on MidiBleManager directly: handleBleData takes raw packet
        // bytes plus an arrival time, so no connection is needed.
        MidiBleManager.setBleDataListener(listener)
        MidiBleManager.setBaseTime(1000)
        // BLE-MIDI layout: header byte 0x80, timestamp byte 0x80, then note-on 0x93, key 60,
        // velocity 100. A note-on on a channel other than the first still arrives. The delta 20 is
        // what the manager derives from base time 1000 and arrival time 1640.
        MidiBleManager.handleBleData(byteArrayOf(0x80.toByte(), 0x80.toByte(), 0x93.toByte(), 60, 100), 1640)
        assertArrayEquals(intArrayOf(60), notes)
        assertArrayEquals(intArrayOf(20), deltas)

        // a chord in one packet: running status without a timestamp, then a timestamp and a full message
        MidiBleManager.handleBleData(byteArrayOf(0x80.toByte(), 0x80.toByte(), 0x90.toByte(), 60, 100, 64, 100, 0x81.toByte(), 0x90.toByte(), 67, 100), 1640)
        // The last callback carries all three keys in packet order, so running status and the
        // second timestamped message join one note array.
        assertArrayEquals(intArrayOf(60, 64, 67), notes)
        assertArrayEquals(intArrayOf(20, 20, 20), deltas)

        notes = null
        MidiBleManager.handleBleData(byteArrayOf(0x80.toByte(), 0x80.toByte(), 0x90.toByte(), 60, 0), 2000)   // velocity 0 is a note off
        MidiBleManager.handleBleData(byteArrayOf(0x80.toByte(), 0x80.toByte(), 0x90.toByte(), 10, 90), 2000)  // below the piano's range
        // notes staying null shows the listener is not called at all when a packet yields no
        // qualifying note-on, not even with empty arrays.
        assertNull(notes)
    }

    @Test
    fun bluetoothConnectsToAScannedMidiPianoAndItsNotesReachTheListener() {
        val app = RuntimeEnvironment.getApplication()
        // All three permissions are granted so the click below can lead straight to the device
        // list dialog.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION)
        var link: BluetoothGatt? = null
        // placePiano returns the value later handed to pressKey. Its callback stores the
        // BluetoothGatt that link!! needs; if it never ran by then, the test fails with a
        // null-pointer exception.
        val data = AppHost.placePiano(app) { link = it }

        val activity = Robolectric.buildActivity(ConnectActivity::class.java).setup().get()
        activity.binding.bleOption.performClick()
        ShadowLooper.idleMainLooper()
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // Each row shows the device name and address separated by a newline.
        assertEquals("MIDI Piano\n00:11:22:33:44:55", list.adapter.getItem(0))
        list.performItemClick(null, 0, 0)
        ShadowLooper.idleMainLooper()
        assertEquals(ConnectType.Ble, activity.viewModel.connectTypeLiveData.value)

        var notes: IntArray? = null
        val listener = BleNoteListener { n, _ -> notes = n }
        MidiBleManager.setBleDataListener(listener)
        // The key press goes through the saved link, and idling lets it reach the listener.
        AppHost.pressKey(link!!, data, 64)
        ShadowLooper.idleMainLooper()
        assertArrayEquals(intArrayOf(64), notes)
        // Ends the connection this test opened.
        MidiBleManager.disconnect()
    }
}
