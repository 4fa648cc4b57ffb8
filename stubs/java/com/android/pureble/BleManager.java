// Stand-in for the pureble BLE library (com.android.pureble.BleManager, a FastBle fork): scan, connect and notify
// over the Android host's BluetoothLeScanner and BluetoothGatt. Callbacks arrive on the main thread.
package com.android.pureble;

import android.annotation.SuppressLint;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;
import android.os.SystemClock;
import com.android.pureble.callback.BleGattCallback;
import com.android.pureble.callback.BleNotifyCallback;
import com.android.pureble.callback.BleScanCallback;
import com.android.pureble.data.BleDevice;
import com.android.pureble.exception.BleException;
import com.android.pureble.scan.BleScanRuleConfig;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@SuppressLint("MissingPermission")
public class BleManager {
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final BleManager INSTANCE = new BleManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private Application context;
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();
    private ScanCallback activeScan;
    private BleScanCallback activeScanCallback;
    private final Map<String, BleDevice> scanned = new LinkedHashMap<>();
    private final Map<String, BluetoothGatt> gatts = new HashMap<>();
    private final Map<String, BleNotifyCallback> notifyCallbacks = new HashMap<>();
    private final Runnable scanTimeout = this::cancelScan;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        this.context = app;
    }

    public void initScanRule(BleScanRuleConfig config) {
        this.scanRule = config;
    }

    private BluetoothAdapter adapter() {
        BluetoothManager manager = context == null ? null : (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager != null ? manager.getAdapter() : BluetoothAdapter.getDefaultAdapter();
    }

    public void scan(BleScanCallback callback) {
        cancelScan();
        BluetoothAdapter adapter = adapter();
        BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        if (scanner == null) {
            callback.onScanStarted(false);
            return;
        }
        List<ScanFilter> filters = new ArrayList<>();
        if (scanRule.getServiceUuids() != null) {
            for (UUID uuid : scanRule.getServiceUuids()) {
                filters.add(new ScanFilter.Builder().setServiceUuid(new ParcelUuid(uuid)).build());
            }
        }
        scanned.clear();
        activeScanCallback = callback;
        activeScan = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                BluetoothDevice device = result.getDevice();
                String name = result.getScanRecord() != null ? result.getScanRecord().getDeviceName() : null;
                BleDevice bleDevice = new BleDevice(device, name);
                main.post(() -> {
                    if (activeScanCallback != callback || scanned.containsKey(bleDevice.getMac())) return;
                    scanned.put(bleDevice.getMac(), bleDevice);
                    callback.onLeScan(bleDevice);
                    callback.onScanning(bleDevice);
                });
            }

            @Override
            public void onScanFailed(int errorCode) {
                main.post(() -> finishScan(callback));
            }
        };
        scanner.startScan(filters, new ScanSettings.Builder().build(), activeScan);
        callback.onScanStarted(true);
        main.postDelayed(scanTimeout, scanRule.getScanTimeOut());
    }

    public void cancelScan() {
        main.removeCallbacks(scanTimeout);
        if (activeScan != null) {
            BluetoothAdapter adapter = adapter();
            BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
            if (scanner != null) scanner.stopScan(activeScan);
            activeScan = null;
        }
        if (activeScanCallback != null) finishScan(activeScanCallback);
    }

    private void finishScan(BleScanCallback callback) {
        if (activeScanCallback != callback) return;
        activeScanCallback = null;
        callback.onScanFinished(new ArrayList<>(scanned.values()));
    }

    public BluetoothGatt connect(BleDevice bleDevice, BleGattCallback callback) {
        callback.onStartConnect();
        final boolean[] connected = {false};
        // There is no connect timeout here, so an attempt waits only on the host's callbacks;
        // FastBle fails a connection that takes longer than its connect-over-time, 10 s by
        // default.
        BluetoothGatt gatt = bleDevice.getDevice().connectGatt(context, false, new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                main.post(() -> {
                    if (newState == BluetoothProfile.STATE_CONNECTED) {
                        if (!gatt.discoverServices()) {
                            callback.onConnectFail(bleDevice, new BleException(status, "discoverServices failed"));
                        }
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                        gatts.remove(bleDevice.getMac());
                        if (connected[0]) {
                            // isActiveDisConnected is always false here, because this stub has no
                            // disconnect call; FastBle passes true when the app itself
                            // disconnected through BleManager.disconnect.
                            callback.onDisConnected(false, bleDevice, gatt, status);
                        } else {
                            callback.onConnectFail(bleDevice, new BleException(status, "connect failed"));
                        }
                    }
                });
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                main.post(() -> {
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        connected[0] = true;
                        gatts.put(bleDevice.getMac(), gatt);
                        callback.onConnectSuccess(bleDevice, gatt, status);
                    } else {
                        callback.onConnectFail(bleDevice, new BleException(status, "service discovery failed"));
                    }
                });
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                byte[] value = characteristic.getValue();
                long time = SystemClock.elapsedRealtime();
                BleNotifyCallback notify = notifyCallbacks.get(key(bleDevice, characteristic));
                if (notify != null && value != null) main.post(() -> notify.onCharacteristicChanged(value.clone(), time));
            }
        });
        if (gatt == null) callback.onConnectFail(bleDevice, new BleException(-1, "connectGatt returned null"));
        return gatt;
    }

    private static String key(BleDevice device, BluetoothGattCharacteristic c) {
        return device.getMac() + "/" + c.getService().getUuid() + "/" + c.getUuid();
    }

    public void notify(BleDevice bleDevice, String serviceUuid, String characteristicUuid, BleNotifyCallback callback) {
        BluetoothGatt gatt = gatts.get(bleDevice.getMac());
        BluetoothGattService service = gatt == null ? null : gatt.getService(UUID.fromString(serviceUuid));
        BluetoothGattCharacteristic characteristic = service == null ? null : service.getCharacteristic(UUID.fromString(characteristicUuid));
        if (characteristic == null) {
            callback.onNotifyFailure(new BleException(-1, "characteristic not found"));
            return;
        }
        if (!gatt.setCharacteristicNotification(characteristic, true)) {
            callback.onNotifyFailure(new BleException(-1, "setCharacteristicNotification failed"));
            return;
        }
        notifyCallbacks.put(key(bleDevice, characteristic), callback);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG);
        if (descriptor != null) {
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            // The descriptor write runs asynchronously and its result is ignored, so
            // onNotifySuccess comes before notifications are confirmed; FastBle reports success
            // only from onDescriptorWrite.
            gatt.writeDescriptor(descriptor);
        }
        callback.onNotifySuccess();
    }
}
