/*
 * Receives the MIDI connector's log messages, one call per message.
 */
package renrevel.library.midiconnector

interface ILogCallback {
    fun log(msg: String)
}
