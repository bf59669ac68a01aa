package com.qz.reader.wxapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.beltetec.reader.newui.util.PayUtils;

import java.util.UUID;

/**
 * 微信支付。pay hands the order to WeChat; WeChat answers through WXPayEntryActivity, which
 * broadcasts the result to PayUtils. When WeChat is missing or refuses the request, the same
 * broadcast reports the failure.
 */
public class WXPay {

    public static final String APPID = "YOUR_WEIXIN_APP_ID";

    /**
     * errCode WeChat uses for a request that could not be sent (BaseResp.ErrCode.ERR_SENT_FAILED).
     */
    private static final int ERR_SENT_FAILED = -3;

    private static WXPay instance;

    private Context mContext;
    private IWXAPI api;
    /**
     * Order last handed to WeChat, until its result has arrived.
     */
    private String orderNo;

    public WXPay(Context context) {
        this.mContext = context.getApplicationContext();
        api = WXAPIFactory.createWXAPI(mContext, APPID);
        api.registerApp(APPID);
        instance = this;
    }

    public static WXPay getInstance(Context context) {
        if (instance == null) {
            instance = new WXPay(context);
        }
        return instance;
    }

    /**
     * @param amount 分, as PayUtils passes it; the amount is fixed by the server order.
     */
    public void pay(String orderNo, String amount, String body) {
        this.orderNo = orderNo;
        if (!api.isWXAppInstalled()) {
            sendResult(ERR_SENT_FAILED, "未安装微信");
            return;
        }
        PayReq req = new PayReq();
        req.appId = APPID;
        req.prepayId = orderNo;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = UUID.randomUUID().toString().replace("-", "");
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        if (!api.sendReq(req)) {
            sendResult(ERR_SENT_FAILED, "支付失败");
        }
    }

    /**
     * Returns the order WeChat has just answered for and forgets it; null when no order is
     * pending.
     */
    public String getOrderState() {
        String order = orderNo;
        orderNo = null;
        return order;
    }

    /**
     * Same broadcast as WXPayEntryActivity sends for a WeChat answer.
     */
    private void sendResult(int errCode, String msg) {
        orderNo = null;
        Intent intent = new Intent(PayUtils.WXPAYCALLBACK);
        intent.setPackage(mContext.getPackageName());
        intent.putExtra("isSuccess", false);
        intent.putExtra("code", errCode);
        intent.putExtra("msg", msg);
        mContext.sendBroadcast(intent);
    }
}
