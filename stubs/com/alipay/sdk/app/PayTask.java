package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Billing stand-in for the Alipay SDK's PayTask: it answers unpaid. The Alipay app is not
 * installed here and no payment can be made, so every order ends as "6001" (user cancelled), as
 * on a device without Alipay.
 */
public class PayTask {

    /**
     * Set by tests only, never by shipped code: stands for the Alipay app and its server, gets the
     * order string and tells whether it paid the order ("9000"). Null (as shipped): never paid.
     */
    public static Predicate<String> testPayer;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        boolean paid = testPayer != null && testPayer.test(orderInfo);
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("memo", "");
        result.put("result", "");
        return result;
    }

    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={};result={}";
    }
}
