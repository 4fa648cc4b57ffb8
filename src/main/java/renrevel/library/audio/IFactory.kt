/*
 * Creates tuners, voice recorders and detectors and destroys any recorder; INSTANCE builds a
 * single LoadMiddle lazily on first access and reuses it after that.
 */
package renrevel.library.audio

import factory.LoadMiddle

interface IFactory {

    fun createTuner(): ITuner

    fun createVoice(): IVoice

    fun createDetector(): IDetector

    fun destroy(recorder: IRecorder)

    companion object {

        val INSTANCE: IFactory by lazy {
            create()
        }

        internal fun create(): IFactory {
            return LoadMiddle()
        }
    }
}
