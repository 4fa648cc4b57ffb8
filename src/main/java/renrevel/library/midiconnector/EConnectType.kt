package renrevel.library.midiconnector

/** Connection kinds; the ordinal is what the native midi library is told. */
enum class EConnectType {
    None,
    Usb,
    Ble
}
