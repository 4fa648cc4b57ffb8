/*
 * Voice recorder that reports frequencies, with a settable time gap, record path and voice mode.
 */
package renrevel.library.audio

interface IVoice : IRecorder {

    interface Callback {

        fun onReport(frequency: Float)
    }

    enum class VoiceMode(val value: Int) {

        ModeStandard(0),
        /**
         * ModeGirl reuses ModeStandard's value 0, so both send the same int to native code.
         */
        ModeGirl(ModeStandard.value),
        ModeBoy(1)
    }

    fun setTimeGap(gap: Int)

    fun setRecordPath(path: String)

    fun setCallback(callback: Callback)

    fun setMode(mode: VoiceMode)
}
