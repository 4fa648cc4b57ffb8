/*
 * Tuner backed by the native handle: setCallback and setMode forward to JNI, with the mode sent as
 * its integer value.
 */
package renrevel.library.audio.recognizer

import renrevel.library.audio.ITuner

class NativeTuner internal constructor(handle: Long) : NativeRecorder(handle), ITuner {

    override fun setCallback(callback: ITuner.Callback) {
        nativeSetCallback(handle, callback)
    }

    override fun setMode(mode: ITuner.Mode) {
        return nativeSetMode(handle, mode.value)
    }

    external fun nativeSetMode(handle: Long, mode: Int)

    external fun nativeSetCallback(handle: Long, callback: ITuner.Callback)
}
