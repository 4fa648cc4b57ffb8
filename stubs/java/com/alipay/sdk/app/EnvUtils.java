// Stand-in for the Alipay SDK's com.alipay.sdk.app.EnvUtils: which Alipay environment the SDK talks to.
package com.alipay.sdk.app;

public class EnvUtils {
    public enum EnvEnum { ONLINE, SANDBOX }

    private static EnvEnum env = EnvEnum.ONLINE;

    public static void setEnv(EnvEnum value) {
        env = value;
    }
}
