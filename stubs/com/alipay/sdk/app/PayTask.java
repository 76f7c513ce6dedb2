/*
 * Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (not served here; billing is not rebuilt).
 * No payment is made: payV2 answers unpaid with resultStatus "4000", which PayCallback reports as a
 * failed order payment. Only a test's own call to setResultStatus may make it answer otherwise.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String resultStatus = "4000";

    public PayTask(Activity activity) {
    }

    /** For tests only. */
    public static void setResultStatus(String status) {
        resultStatus = status;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        return result;
    }
}
