/*
 * Receives payment results and passes them to the rest of the app as a broadcast. onCreate builds
 * a single full-screen TextView and passes the launching intent to IWXAPI.handleIntent, which
 * calls back onResp; onNewIntent does the same for an intent delivered to an existing instance.
 * onResp shows the error code and text, broadcasts success or failure, then asks WXPay for the
 * order state. The activity finishes itself in onResume.
 */
package com.qz.reader.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.beltetec.reader.app.ReaderApplication;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private IWXAPI api;

    private TextView resultTV;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(generateView());

        api = WXAPIFactory.createWXAPI(this, WXPay.APPID);
        api.handleIntent(getIntent(), this);
    }

    /**
     * 通过编程方法获取Activity的根View
     * @return
     */
    private View generateView(){
        LinearLayout payResult = new LinearLayout(this);
        payResult.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams llLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        resultTV = new TextView(this);

        resultTV.setGravity(Gravity.CENTER);

        payResult.addView(resultTV, llLayoutParams);

        return payResult;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Finishes as soon as it reaches the foreground, so the screen closes right away and the
        // result goes out only through the broadcast.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent before that intent is handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        resultTV.setText("errCode:" + resp.errCode + " errString:" + resp.errStr);
        handlePayResult(resp);
        WXPay.getInstance(this).getOrderState();
    }

    /**
     * Error code 0 means success. Any other code, for example -1, gives the failure message with
     * isSuccess set to false.
     */
    private void handlePayResult(BaseResp resp) {
        String msg = "";
        Boolean isSuccess = false;
        if(resp != null)
        switch (resp.errCode) {
            case 0:
                msg = "支付成功";
                isSuccess = true;
                break;
            default:
                msg = "支付失败";
                isSuccess = false;
                break;
        }
        handlePayResult(isSuccess, msg, resp.errCode);
    }

    private void handlePayResult(boolean isSuccess, String msg, int errCode) {
        Intent intent = new Intent();
        // setPackage limits delivery to receivers in this app; the extras are isSuccess, code and
        // msg.
        intent.setAction("com.beltetec.reader.ui.activity.WXPayBroadCast");
        intent.setPackage(ReaderApplication.getInstance().getPackageName());
        intent.putExtra("isSuccess", isSuccess);
        intent.putExtra("code", errCode);
        intent.putExtra("msg", msg);
        ReaderApplication.getInstance().sendBroadcast(intent);
    }


}
