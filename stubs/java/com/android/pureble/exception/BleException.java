// Stand-in for the pureble BLE library (com.android.pureble.exception.BleException): why a BLE operation failed.
package com.android.pureble.exception;

public class BleException {
    private final int code;
    private final String description;

    public BleException(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() { return code; }

    public String getDescription() { return description; }

    @Override
    public String toString() { return "BleException{code=" + code + ", description='" + description + "'}"; }
}
