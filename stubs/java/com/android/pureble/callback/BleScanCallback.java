// Stand-in for the pureble BLE library (com.android.pureble.callback.BleScanCallback): scan events.
package com.android.pureble.callback;

import com.android.pureble.data.BleDevice;
import java.util.List;

public abstract class BleScanCallback {
    public abstract void onScanStarted(boolean success);

    public void onLeScan(BleDevice bleDevice) {
    }

    public abstract void onScanning(BleDevice bleDevice);

    public abstract void onScanFinished(List<BleDevice> scanResultList);
}
