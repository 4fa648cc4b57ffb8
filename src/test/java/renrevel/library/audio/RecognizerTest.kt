package renrevel.library.audio

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.sin

class RecognizerTest {
    private fun tone(freq: Double, n: Int) = FloatArray(n) { (0.5 * sin(2 * PI * freq * it / 16000)).toFloat() }

    @Test
    fun tunerNamesTheClosestStringOfTheTuning() {
        val results = mutableListOf<Pair<Int, String>>()
        val tuner = IFactory.INSTANCE.createTuner()
        tuner.setCallback(object : ITuner.Callback {
            override fun onCompute(frequency: Float, index: Int, notation: String, cents: Float) {
                results.add(index to notation)
            }
        })
        tuner.setMode(ITuner.Mode.ModeStandard)
        tuner.config(16000, 2048, 1024)
        tuner.start()
        tuner.update(tone(110.0, 8192)) // the A string
        tuner.stop()
        IFactory.INSTANCE.destroy(tuner)
        assertTrue(results.isNotEmpty())
        assertEquals(1 to "A2", results.last())
    }

    @Test
    fun eachModeReportsThePitchItHears() {
        val tuned = mutableListOf<Pair<String, Float>>()
        val tuner = IFactory.INSTANCE.createTuner()
        tuner.setCallback(object : ITuner.Callback {
            override fun onCompute(frequency: Float, index: Int, notation: String, cents: Float) {
                tuned.add(notation to cents)
            }
        })
        tuner.setMode(ITuner.Mode.ModeAutomatic)
        tuner.config(16000, 2048, 1024)
        tuner.start()
        tuner.update(tone(440.0, 4096))
        IFactory.INSTANCE.destroy(tuner)
        assertEquals("A4", tuned.last().first)
        assertTrue(abs(tuned.last().second) < 5)

        val detected = mutableListOf<String>()
        val detector = IFactory.INSTANCE.createDetector()
        detector.setCallback(object : IDetector.Callback {
            override fun onCompute(frequency: Float, closestPitch: Int, pitchName: String, diff: Float) {
                detected.add(pitchName)
            }
        })
        detector.config(16000, 2048, 1024)
        detector.start()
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
        assertEquals(220f, heard.last(), 2f)
    }
}
