/*
 * Implements IRecorder by forwarding every call, together with the handle given at construction,
 * to a JNI function with the matching role. The handle identifies the native object and never
 * changes here. Because the constructor is internal, only code in this module can create a
 * wrapper. NativeTuner and NativeVoice extend this class with their own native calls.
 */
package renrevel.library.audio.recognizer

import renrevel.library.audio.IRecorder

open class NativeRecorder internal constructor(val handle: Long) : IRecorder {

    override fun setReferenceFrequency(frequency: Float) {
        nativeSetReferenceFrequency(handle, frequency)
    }

    override fun running(): Boolean {
        return nativeRunning(handle)
    }

    override fun config(sampleRate: Int, windowSize: Int, hopSize: Int) {
        nativeConfig(handle, sampleRate, windowSize, hopSize)
    }

    override fun start() {
        nativeStart(handle)
    }

    override fun update(data: FloatArray) {
        nativeUpdate(handle, data)
    }

    override fun stop() {
        nativeStop(handle)
    }

    external fun nativeConfig(handle: Long, sampleRate: Int, windowSize: Int, hopSize: Int)

    external fun nativeStart(handle: Long)

    external fun nativeUpdate(handle: Long, samples: FloatArray)

    external fun nativeStop(handle: Long)

    external fun nativeRunning(handle: Long): Boolean

    external fun nativeSetReferenceFrequency(handle: Long, referenceFrequency: Float)
}
