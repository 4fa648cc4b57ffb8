// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (not served by Maven Central). There is no Alipay
// cashier on this host, so no order is ever paid here: payV2 answers as Alipay does when the user leaves the
// cashier without paying (resultStatus 6001). Whether an order is paid is decided only by the app's server.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        HashMap<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
