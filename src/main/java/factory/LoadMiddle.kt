/*
 * Loads the native recognizer library and builds tuner, voice and detector objects around handles
 * returned by nativeCreate. destroy stops a native recorder and then releases its handle.
 */
package factory

import renrevel.library.audio.IDetector
import renrevel.library.audio.IFactory
import renrevel.library.audio.IRecorder
import renrevel.library.audio.ITuner
import renrevel.library.audio.IVoice
import renrevel.library.audio.recognizer.NativeDetector
import renrevel.library.audio.recognizer.NativeRecorder
import renrevel.library.audio.recognizer.NativeTuner
import renrevel.library.audio.recognizer.NativeVoice

/** Loads the native recogniser library and makes its tuner, voice and pitch-detector handles. */
class LoadMiddle : IFactory {

    /**
     * The int passed to nativeCreate picks the object: 0 for the tuner, 1 for the voice and 2 for
     * the detector.
     */
    override fun createTuner(): ITuner = NativeTuner(nativeCreate(0))

    override fun createVoice(): IVoice = NativeVoice(nativeCreate(1))

    override fun createDetector(): IDetector = NativeDetector(nativeCreate(2))

    override fun destroy(recorder: IRecorder) {
        // A recorder that is not a NativeRecorder is ignored; stop runs before its handle is
        // freed.
        val native = recorder as? NativeRecorder ?: return
        native.stop()
        nativeDestroy(native.handle)
    }

    private external fun nativeCreate(kind: Int): Long

    private external fun nativeDestroy(handle: Long)

    companion object {
        // Runs when the class is initialised, so the library is loaded before any native call.
        init {
            System.loadLibrary("recognizer")
        }
    }
}
