// Stand-in for the pureble BLE library (com.android.pureble.callback.BleNotifyCallback): notify events, with the
// time (ms, SystemClock.elapsedRealtime) a value arrived.
package com.android.pureble.callback;

import com.android.pureble.exception.BleException;

public abstract class BleNotifyCallback {
    public abstract void onNotifySuccess();

    public abstract void onNotifyFailure(BleException exception);

    public abstract void onCharacteristicChanged(byte[] data, long timestamp);
}
