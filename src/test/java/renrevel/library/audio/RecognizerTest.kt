package renrevel.library.audio

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.math.PI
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
}
