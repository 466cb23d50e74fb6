// Stand-in for the Alipay SDK (com.alipay.sdk): sign-in authorisation. No account is here, so every request answers
// not authorised (resultStatus 4000, no auth code), as the SDK's result map does.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    public AuthTask(Activity activity) {
    }

    /**
     * Ignores authInfo; Alipay's SDK runs the sign-in and returns its actual status.
     */
    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", PayTask.STATUS_FAILED);
        result.put("result", "");
        result.put("memo", "not authorised");
        return result;
    }
}
