// Stand-in for the pureble BLE library (a FastBle fork, com.android.pureble.data.BleDevice): a scanned device.
package com.android.pureble.data;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;

public class BleDevice {
    private final BluetoothDevice device;
    private final String name;

    @SuppressLint("MissingPermission")
    public BleDevice(BluetoothDevice device, String scanName) {
        this.device = device;
        String n = null;
        try { n = device.getName(); } catch (SecurityException ignored) { }
        // FastBle returns device.getName() alone; this falls back to the advertised name.
        this.name = n != null ? n : scanName;
    }

    public BluetoothDevice getDevice() { return device; }

    public String getName() { return name; }

    public String getMac() { return device.getAddress(); }
}
