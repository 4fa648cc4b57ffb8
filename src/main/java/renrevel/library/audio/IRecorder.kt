/*
 * Controls shared by every recorder: configuration, start and stop, sample input, a running check
 * and the reference frequency.
 */
package renrevel.library.audio

/**
 * 所有检测的接口
 */
interface IRecorder {

    fun config(sampleRate: Int, windowSize: Int, hopSize: Int)

    fun start()

    fun update(data: FloatArray)

    fun stop()

    fun running(): Boolean

    fun setReferenceFrequency(frequency: Float)
}
