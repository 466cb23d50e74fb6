// Stand-in for the Alipay SDK (com.alipay.sdk): payment. No payment service is here, so every order answers unpaid
// (resultStatus 4000, "order not paid"), as the SDK's result map does.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    static final String STATUS_FAILED = "4000";

    public PayTask(Activity activity) {
    }

    /**
     * Ignores the order; Alipay's SDK runs the payment and returns its actual status.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_FAILED);
        result.put("result", "");
        result.put("memo", "order not paid");
        return result;
    }
}
