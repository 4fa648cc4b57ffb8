/*
 * Binds a native recorder handle as a detector; setCallback hands the callback and handle to
 * native code.
 */
package renrevel.library.audio.recognizer

import renrevel.library.audio.IDetector

class NativeDetector internal constructor(handle: Long) : NativeRecorder(handle), IDetector {

    override fun setCallback(callback: IDetector.Callback) {
        nativeSetCallback(handle, callback)
    }

    external fun nativeSetCallback(handle: Long, callback: IDetector.Callback)
}
