/*
 * Feeds synthetic sine tones to the three analysers IFactory creates (a tuner, a pitch detector
 * and a voice reporter) and checks what their callbacks report. Each is set up the same way:
 * callback, config with the 16000 that tone uses as its sample rate, start, one update, then
 * destroy through the factory.
 */
package renrevel.library.audio

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.sin

class RecognizerTest {
    /**
     * Returns n samples of a sine at freq Hz with amplitude 0.5, at 16000 samples a second; at 440
     * Hz one period spans about 36.4 samples.
     */
    private fun tone(freq: Double, n: Int) = FloatArray(n) { (0.5 * sin(2 * PI * freq * it / 16000)).toFloat() }

    /** The last report of a tuner in the given mode on a tone: string index, note name, cents off. */
    private fun tune(mode: ITuner.Mode, freq: Double): Triple<Int, String, Float> {
        val results = mutableListOf<Triple<Int, String, Float>>()
        val tuner = IFactory.INSTANCE.createTuner()
        tuner.setCallback(object : ITuner.Callback {
            override fun onCompute(frequency: Float, index: Int, notation: String, cents: Float) {
                results.add(Triple(index, notation, cents))
            }
        })
        tuner.setMode(mode)
        tuner.config(16000, 2048, 1024)
        tuner.start()
        // 8192 samples are about 0.51 s of tone.
        tuner.update(tone(freq, 8192))
        tuner.stop()
        IFactory.INSTANCE.destroy(tuner)
        assertTrue(results.isNotEmpty())
        return results.last()
    }

    @Test
    fun tunerNamesTheClosestStringOfTheTuning() {
        val (index, notation) = tune(ITuner.Mode.ModeStandard, 110.0) // the A string
        // Standard mode maps 110 Hz to the A string, reported as index 1 and named A2.
        assertEquals(1 to "A2", index to notation)
    }

    @Test
    fun eachModeReportsThePitchItHears() {
        val (_, notation, cents) = tune(ITuner.Mode.ModeAutomatic, 440.0)
        assertEquals("A4", notation)
        // Automatic mode names the nearest note; a pure 440 Hz tone must sit within 5 cents of A4.
        assertTrue(abs(cents) < 5)

        val detected = mutableListOf<String>()
        val detector = IFactory.INSTANCE.createDetector()
        detector.setCallback(object : IDetector.Callback {
            override fun onCompute(frequency: Float, closestPitch: Int, pitchName: String, diff: Float) {
                detected.add(pitchName)
            }
        })
        detector.config(16000, 2048, 1024)
        detector.start()
        // 262 Hz is about 2.4 cents above middle C, so the detector must name C4.
        detector.update(tone(262.0, 4096))
        IFactory.INSTANCE.destroy(detector)
        assertEquals("C4", detected.last())

        val heard = mutableListOf<Float>()
        val voice = IFactory.INSTANCE.createVoice()
        voice.setCallback(object : IVoice.Callback {
            override fun onReport(frequency: Float) { heard.add(frequency) }
        })
        voice.config(16000, 2048, 1024)
        voice.start()
        voice.update(tone(220.0, 4096))
        IFactory.INSTANCE.destroy(voice)
        // The voice reporter gives a bare frequency, which may be off by up to 2 Hz either side of
        // 220.
        assertEquals(220f, heard.last(), 2f)
    }
}
