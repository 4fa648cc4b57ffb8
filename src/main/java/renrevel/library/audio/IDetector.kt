/*
 * Recorder that reports each computed frequency, nearest pitch, pitch name and difference through
 * a Callback.
 */
package renrevel.library.audio

interface IDetector : IRecorder {

    interface Callback {

        fun onCompute(frequency: Float, closestPitch: Int, pitchName: String, diff: Float)
    }

    fun setCallback(callback: Callback)
}
