// Stand-in for the pureble BLE library (com.android.pureble.scan.BleScanRuleConfig): which services a scan looks for.
package com.android.pureble.scan;

import java.util.UUID;

public class BleScanRuleConfig {
    private UUID[] serviceUuids;
    /**
     * This is fixed at 10 s; FastBle's builder can change it with setScanTimeOut.
     */
    private long scanTimeOut = 10000;

    public UUID[] getServiceUuids() { return serviceUuids; }

    public long getScanTimeOut() { return scanTimeOut; }

    public static class Builder {
        private UUID[] serviceUuids;

        public Builder setServiceUuids(UUID[] uuids) {
            this.serviceUuids = uuids;
            return this;
        }

        public BleScanRuleConfig build() {
            BleScanRuleConfig config = new BleScanRuleConfig();
            config.serviceUuids = serviceUuids;
            return config;
        }
    }
}
