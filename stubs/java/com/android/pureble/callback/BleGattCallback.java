// Stand-in for the pureble BLE library (com.android.pureble.callback.BleGattCallback): connection events.
package com.android.pureble.callback;

import android.bluetooth.BluetoothGatt;
import com.android.pureble.data.BleDevice;
import com.android.pureble.exception.BleException;

public abstract class BleGattCallback {
    public abstract void onStartConnect();

    public abstract void onConnectFail(BleDevice bleDevice, BleException exception);

    public abstract void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status);

    public abstract void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status);
}
