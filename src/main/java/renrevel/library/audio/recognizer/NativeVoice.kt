/*
 * Voice recorder backed by the native handle; each setter forwards its argument, and the mode as
 * its integer value, to a matching JNI function.
 */
package renrevel.library.audio.recognizer

import renrevel.library.audio.IVoice

class NativeVoice internal constructor(handle: Long) : NativeRecorder(handle), IVoice {

    override fun setCallback(callback: IVoice.Callback) {
        nativeSetCallback(handle, callback)
    }

    override fun setMode(mode: IVoice.VoiceMode) {
        nativeSetMode(handle, mode.value)
    }

    override fun setTimeGap(gap: Int) {
        nativeSetTimeGap(handle, gap)
    }

    override fun setRecordPath(path: String) {
        nativeSetRecordPath(handle, path)
    }

    /**
     * These JNI functions are declared on this class, so their native symbols are separate from
     * the same-named ones in NativeTuner.
     */
    external fun nativeSetCallback(handle: Long, influence: IVoice.Callback)

    external fun nativeSetMode(handle: Long, mode: Int)

    external fun nativeSetTimeGap(handle: Long, gap: Int)

    external fun nativeSetRecordPath(handle: Long, path: String)
}
