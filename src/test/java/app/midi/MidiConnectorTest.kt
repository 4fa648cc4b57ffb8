/*
 * Tests MidiConnector against an in-memory MIDI receiver. plugIn attaches that receiver through
 * the connector's private field. A note received from a keyboard must come back out to it, and a
 * recorder built by AudioPlayer must store played notes in a MIDI file and report them through its
 * EventCallback. Results can arrive after the calls return, so checks poll with waitFor before
 * asserting.
 */
package app.midi

import android.app.Application
import android.media.midi.MidiReceiver
import android.os.Looper
import app.lights.LightsController
import app.playback.AudioPlayer
import app.playback.EventCallback
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import renrevel.library.midiconnector.EConnectType
import renrevel.library.midiconnector.MidiDeviceConnector
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MidiConnectorTest {
    /** The piano's MIDI input: what the app sends it. */
    private class Piano : MidiReceiver() {
        val messages = CopyOnWriteArrayList<ByteArray>()
        override fun onSend(msg: ByteArray, offset: Int, count: Int, timestamp: Long) {
            // Copies only the count bytes starting at offset, because the rest of msg is not part
            // of this message.
            messages.add(msg.copyOfRange(offset, offset + count))
        }
    }

    private fun plugIn(midi: MidiConnector, piano: Piano) {
        // Reads the private field named connector by reflection, so renaming it in MidiConnector
        // breaks this helper; the cast fails unless the field holds a MidiDeviceConnector.
        val connector = MidiConnector::class.java.getDeclaredField("connector").apply { isAccessible = true }.get(midi)
        (connector as MidiDeviceConnector).connectUsb("Stand-in piano", piano)
    }

    private fun waitFor(check: () -> Boolean) {
        // Polls for at most 5 seconds, draining the main looper and sleeping 20 ms between checks;
        // on timeout it returns quietly and leaves the failure to the next assertion.
        val end = System.currentTimeMillis() + 5000
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
    }

    @Test
    fun pressedKeyLightsUpOnConnectedPiano() {
        val midi = MidiConnector(RuntimeEnvironment.getApplication(), false)
        val piano = Piano()
        plugIn(midi, piano)
        assertTrue(midi.isConnected())

        // Channel 0, note 60, velocity 100 must go out as status 0x90 (note-on plus channel 0)
        // with the same note and velocity.
        midi.receiveNote(EConnectType.Usb, "Stand-in piano", 0, 60, 100)

        waitFor { piano.messages.any { it.contentEquals(byteArrayOf(0x90.toByte(), 60, 100)) } }
        assertArrayEquals(byteArrayOf(0x90.toByte(), 60, 100), piano.messages.last())
        // connecting switched all lights off first (controller 123 on every channel)
        assertEquals(16, piano.messages.count { it[0].toInt() and 0xF0 == 0xB0 && it[1].toInt() == 123 })
    }

    @Test
    fun recorderRecordsPlayedNotesAndReportsUploadFailure() {
        val context = RuntimeEnvironment.getApplication()
        val events = CopyOnWriteArrayList<String>()
        val callback = object : EventCallback {
            override fun onFailure(ec: Int, es: String, result: String) { events.add("failure $ec $es") }
            override fun onMidiEvent(status: Int, note: Int, velocity: Int) { events.add("note $status $note $velocity") }
        }
        val recorder = AudioPlayer.create(context)
        recorder.setCallback(callback)
        recorder.loadScore(42)
        // Relies on the shared LightsController instance being a MidiConnector; otherwise the cast
        // throws.
        val midi = LightsController.instance as MidiConnector
        plugIn(midi, Piano())

        assertTrue(recorder.start())
        assertTrue(recorder.pause() && recorder.resume())
        midi.receiveNote(EConnectType.Usb, "Stand-in piano", 0, 64, 90)
        // Velocity 0 releases the key, and the callback reports it with status 128 instead of 144,
        // as the asserted set shows.
        midi.receiveNote(EConnectType.Usb, "Stand-in piano", 0, 64, 0)
        assertTrue(recorder.stop())

        val file = File(recorder.getOutputPath()!!)
        assertTrue(file.path.startsWith(File(context.filesDir, "playback").path))
        assertEquals("MThd", String(file.readBytes().copyOfRange(0, 4)))
        waitFor { events.size >= 2 }
        // each event is handed over on its own IO coroutine, so their order may vary
        assertEquals(setOf("note 144 64 90", "note 128 64 0"), events.toSet())

        // Asking decode to upload fails here, so the third event is a failure with code -1.
        recorder.decode(true)
        waitFor { events.size >= 3 }
        assertEquals("failure -1 upload not available", events.last())
        recorder.destroy()
    }
}
