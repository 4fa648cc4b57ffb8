/*
 * Tuner recorder that reports frequency, note index, notation and cents offset through a Callback,
 * with a selectable tuning Mode.
 */
package renrevel.library.audio

/**
 * 校音
 */
interface ITuner : IRecorder {

    interface Callback {

        fun onCompute(frequency: Float, index: Int, notation: String, cents: Float)
    }

    /**
     * Each value is the int that NativeTuner.setMode hands to native code: -1 for ModeAutomatic, 0
     * to 8 for the rest.
     */
    enum class Mode(val value: Int) {

        ModeAutomatic(-1),
        ModeStandard(0),
        ModeHalfStepDown(1),
        ModeDropD(2),
        ModeDropC(3),
        ModeOpenD(4),
        ModeOpenG(5),
        ModeOpenA(6),
        ModeLute(7),
        ModeIrish(8)
    }

    fun setCallback(callback: Callback)

    fun setMode(mode: Mode)
}
