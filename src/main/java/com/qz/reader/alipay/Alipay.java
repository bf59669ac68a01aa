package com.qz.reader.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 支付宝支付。pay hands the order to the Alipay SDK on a worker thread, as the SDK requires, and
 * reports its answer to the listener on the main thread. Only resultStatus "9000" counts as paid.
 */
public class Alipay {

    public static final String APPID = "YOUR_ALIPAY_APP_ID";

    private Activity mActivity;
    private AlipayListener listener;

    public Alipay(Activity activity) {
        this.mActivity = activity;
    }

    public void setAlipayListener(AlipayListener listener) {
        this.listener = listener;
    }

    /**
     * @param price 元, e.g. "6"
     */
    public void pay(String subject, String body, String price, String orderNo) {
        final String orderInfo = getOrderInfo(subject, body, price, orderNo);
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(mActivity);
                final Map<String, String> result = payTask.payV2(orderInfo, true);
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handleResult(result);
                    }
                });
            }
        }).start();
    }

    /**
     * 9000 paid, 8000 still being confirmed; anything else (6001 cancelled, 4000 failed, ...) is
     * an error carrying the status as its code.
     */
    private void handleResult(Map<String, String> result) {
        String status = result.get("resultStatus");
        if ("9000".equals(status)) {
            listener.pay_success();
        } else if ("8000".equals(status)) {
            listener.pay_processed("支付结果确认中");
        } else if ("6001".equals(status)) {
            listener.pay_error(status, "支付已取消");
        } else {
            listener.pay_error(status, "支付失败");
        }
    }

    /**
     * Builds the app-pay order string (alipay.trade.app.pay). The order is signed by the server in
     * a real setup, so no sign is added here.
     */
    private String getOrderInfo(String subject, String body, String price, String orderNo) {
        try {
            JSONObject biz = new JSONObject();
            biz.put("out_trade_no", orderNo);
            biz.put("total_amount", price);
            biz.put("subject", subject);
            biz.put("body", body);
            biz.put("product_code", "QUICK_MSECURITY_PAY");
            return "app_id=" + APPID
                    + "&biz_content=" + URLEncoder.encode(biz.toString(), "UTF-8")
                    + "&charset=utf-8&method=alipay.trade.app.pay&version=1.0";
        } catch (JSONException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public interface AlipayListener {
        void pay_success();

        void pay_error(String errCode, String msg);

        void pay_processed(String msg);
    }
}
