/*
 * Connection sources the connect screen switches between; None means no usable source.
 */
package com.peldanex.basemodule.views.connect.vm

enum class ConnectType {
    Voice,
    Ble,
    Usb,
    None
}
