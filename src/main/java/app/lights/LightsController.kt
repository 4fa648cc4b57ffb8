package app.lights

import android.content.Context
import app.midi.MidiConnector

/** The piano's key lights, driven through the connected MIDI device. */
interface LightsController {
    fun resetAllLights()
    fun resetLights(skipPlayLight: Boolean = false)
    fun clearLights() = resetAllLights()
    fun isConnected(): Boolean
    fun resetConnectState()
    fun log(msg: String)

    companion object {
        @get:JvmName("current")
        var instance: LightsController? = null
            private set

        fun get(): LightsController? = instance

        fun getInstance(): LightsController? = instance

        /** Creates the one connector (once); [auto] opens the first USB MIDI device. */
        @Synchronized
        fun initialize(context: Context, auto: Boolean) {
            if (instance == null) {
                instance = MidiConnector(context.applicationContext, auto)
            }
        }

        /** With lights enabled the connector is created and connects by itself. */
        fun setup(context: Context, enabled: Boolean) {
            if (enabled) initialize(context, true)
        }
    }
}
