/*
 * Receives MIDI connection events: an authorization result, connect/disconnect progress by type
 * and id, and discovered BLE devices.
 */
package renrevel.library.midiconnector

interface IConnectCallback {
    fun onAuthorizeResult(result: Boolean)
    fun onConnected(type: EConnectType, uniqueId: String)
    fun onConnecting(type: EConnectType, uniqueId: String)
    fun onDisconnected(type: EConnectType, uniqueId: String, willConnect: Boolean)
    fun onDiscoverBle(uniqueId: String, name: String)
}
