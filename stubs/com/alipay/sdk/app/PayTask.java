package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask. Billing: no payment can be made in this build, so payV2
 * answers unpaid: resultStatus "6001" (cancelled by the user), as the callers read it. Only a test
 * may set another status (setResultStatusForTest).
 */
public class PayTask {

    private static final String CANCELLED = "6001";
    private static String sResultStatus = CANCELLED;

    /**
     * For tests only: the resultStatus later payments are answered with ("9000" paid, "4000"
     * failed, "6001" cancelled, "6002" network error).
     */
    public static void setResultStatusForTest(String resultStatus) {
        sResultStatus = resultStatus;
    }

    public PayTask(Activity activity) {
    }

    /**
     * Pays the signed order; returns resultStatus, result and memo.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", sResultStatus);
        result.put("result", "");
        result.put("memo", CANCELLED.equals(sResultStatus) ? "cancelled: no payment can be made in this build" : "");
        return result;
    }
}
