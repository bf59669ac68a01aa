/*
 * Drives an in-app payment from order creation to the follow-up UI. pay checks the activity,
 * payRequest asks the server for an order id, and callPay routes it by type to an SMS composer,
 * Alipay or WXPay. Alipay reports back through a listener. WXPay reports back through a broadcast
 * that the constructor registers. Each outcome goes to paySucceed, which reports it to the server,
 * stores the returned balances and then shows a poster dialog or PayResultActivity. The owning
 * activity must call onDestory with itself to unregister the receiver.
 */
package com.beltetec.reader.newui.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.google.gson.Gson;
import com.selvobex.reader.core.utils.Tip;
import com.qz.reader.alipay.Alipay;
import com.qz.reader.wxapi.WXPay;
import com.beltetec.reader.domain.select.Poster;
import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.domain.user.interactor.PayRequest;
import com.beltetec.reader.domain.user.interactor.PaySucceed;
import com.beltetec.reader.newui.activity.BaseActivity;
import com.beltetec.reader.newui.activity.PayResultActivity;
import com.beltetec.reader.newui.bean.ChargeSuccess;
import com.beltetec.reader.newui.widget.cornerdialog.AdDialog;
import com.beltetec.reader.newui.widget.cornerdialog.LoadingDialog;
import com.beltetec.reader.support.UserRequestHelper;
import com.beltetec.reader.util.T;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

/**
 * pay工具
 */

public class PayUtils {
    private BaseActivity mContext;
    /**
     * Receives the WXPay outcome as an int extra "code" with an optional "msg". It stays
     * registered on mContext from construction until onDestory.
     */
    private WXPayBroadCast broadCast = new WXPayBroadCast();
    public static final String WXPAYCALLBACK = "com.beltetec.reader.ui.activity.WXPayBroadCast";
    /**
     * Hold the order id and amount of the latest wxPay call, because the receiver runs later and
     * has no other source for them.
     */
    private String mOrderNo;
    private int mAmount;
    /**
     * When false, paySucceed still updates the stored balances but shows neither a poster dialog
     * nor PayResultActivity.
     */
    private boolean isIntentSuccess = true;

    private PayListener listener;

    // passed to PayResultActivity; 1 finishes the current page after a successful payment
    private int from = 2;

    /**
     * Registers the receiver at once, so every instance must be paired with an onDestory call on
     * the same activity.
     */
    public PayUtils(BaseActivity context) {
        this.mContext = context;
        context.registerReceiver(broadCast, new IntentFilter(WXPAYCALLBACK));
    }

    public void pay(int type, int amount, String subject, String body) {
        // A destroyed activity cannot host the loading dialog or start activities, so the request
        // is refused with a tip.
        if (mContext != null && !mContext.isDestroyedCompatible()) {
            payRequest(type, amount, subject, body);
        } else {
            Tip.show("页面失效，请重新打开页面重试");
        }
    }

    public void payRequest(final int type, final int amount, final String subject, final String body) {
        LoadingDialog.getInstance().showDialog(mContext);
        UserRequestHelper.payRequest(new PayRequest.Callback() {
            @Override
            public void onCallback(JSONObject jsonObject) {
                // Only status 0 carries a usable "orderid". Any other status stops the flow with a
                // tip.
                if (jsonObject.optInt("status") == 0) {
                    String orderNo = jsonObject.optString("orderid");
                    callPay(type, amount, orderNo, subject, body);
                } else {
                    Tip.show("下单失败,请重试");
                }
                // The dialog is cancelled only after callPay returns, so it also covers launching
                // the chosen payment method.
                LoadingDialog.getInstance().cancelDialog();
            }

            @Override
            public void onConnectionError() {
                Tip.show("服务器有点拥挤,请重试");
                LoadingDialog.getInstance().cancelDialog();
            }
        }, mContext, type, amount);
    }

    public void callPay(int type, int amount, final String orderNo, String subject, String body) {
        // Types 1 and 9 both send an SMS to the same number but use different prefixes before the
        // order id. Type 5 goes to Alipay and type 6 to WXPay. Any other type does nothing.
        switch (type) {
            case 1:
                sendSMS("1065550100", "yd1qz" + orderNo);
                break;
            case 5:
                aliPay(amount, orderNo, subject, body);
                break;
            case 6:
                wxPay(amount, orderNo, body);
                break;
            case 9:
                sendSMS("1065550100", "vd6qz" + orderNo);
                break;
        }
    }

    public void sendSMS(String phoneNumber, String message) {
        // ACTION_SENDTO opens the user's SMS app with number and text filled in, so the user still
        // has to send the message.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
        intent.putExtra("sms_body", message);
        mContext.startActivity(intent);
    }

    public void aliPay(final int amount, final String orderNo, String subject, String body) {
        Alipay alipay = new Alipay(mContext);
        // Integer division converts the amount before it is passed as a string, for example 1250
        // becomes "12". WXPay receives the amount undivided.
        alipay.pay(subject, body, amount / 100 + "", orderNo);
        alipay.setAlipayListener(new Alipay.AlipayListener() {
            @Override
            public void pay_success() {
                // Result 0 with code "0" marks success. An error reports result 1 with the SDK's
                // errCode. A processing notice only shows a tip and reports nothing.
                paySucceed(5, orderNo, amount, 0, "0");
                successCallBack();
            }

            @Override
            public void pay_error(String errCode, String msg) {
                paySucceed(5, orderNo, amount, 1, errCode);
                errorCallBack(msg);
            }

            @Override
            public void pay_processed(String msg) {
                Tip.show(msg);
            }
        });
    }

    public void wxPay(final int amount, final String orderNo, String body) {
        // These must be set before the WXPay screen can answer, since the broadcast handler reads
        // them.
        mOrderNo = orderNo;
        mAmount = amount;
        WXPay wxPay = new WXPay(mContext);
        wxPay.pay(orderNo, amount + "", body);
    }

    /**
     * Reports a payment outcome to the server. result is 0 for success, 1 for failure and 2 when
     * WXPay returns code -1. The server reply decides what the user sees next.
     */
    public void paySucceed(final int type, String orderId, int amount, final int result, String retCode) {
        LoadingDialog.getInstance().showDialog(mContext);
        UserRequestHelper.paySucceed(new PaySucceed.Callback() {
            @Override
            public void onCallback(JSONObject jsonObject) {
                try {
                    LoadingDialog.getInstance().cancelDialog();
                    // Gson maps the reply onto ChargeSuccess. Any parse or UI exception is only
                    // printed, leaving the screen unchanged.
                    ChargeSuccess chargeSuccess = new Gson().fromJson(jsonObject.toString(), ChargeSuccess.class);
                    if (chargeSuccess != null) {
                        if (chargeSuccess.getStatus() == 0) {
                            // Balances are written locally only when the reply status is 0. The
                            // navigation below runs whatever the status.
                            updateCoin(chargeSuccess);
                        }
                        if (isIntentSuccess) {
                            // If the server sent posters, only the first one is shown as a dialog,
                            // and it replaces the result page entirely.
                            if (chargeSuccess.getPosters() != null && chargeSuccess.getPosters().size() > 0) {
                                showDialog(chargeSuccess.getPosters().get(0));
                            } else {
                                intentSuccess(result);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onConnectionError() {
                LoadingDialog.getInstance().cancelDialog();
                Tip.show("服务器连接错误");
            }
        }, mContext, type, orderId, amount, result, retCode);
    }

    private void showDialog(Poster poster) {
        if (poster != null && mContext != null && !mContext.isDestroyedCompatible()) {
            AdDialog dialog = new AdDialog(mContext, poster);
            dialog.show();
        }
    }

    private void intentSuccess(int payStatus) {
        if (mContext != null && !mContext.isDestroyedCompatible()) {
            Intent intent = new Intent(mContext, PayResultActivity.class);
            intent.putExtra("paystatus", payStatus);
            intent.putExtra("from", from);
            mContext.startActivity(intent);
            // PayResultActivity still opens for failed results, but the current page is finished
            // only when from is 1 and the result is 0.
            if (from == 1 && payStatus == 0) {
                mContext.finish();
            }
        }
    }

    private class WXPayBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing "code" extra defaults to 3 and is handled as a failure in the final
            // branch.
            int code = intent.getIntExtra("code", 3); // -1 失败 0成功
            String msg = intent.getStringExtra("msg");
            if (code == 0) {
                MobclickAgent.onEvent(mContext, "pay_success");
                T.showShort(mContext, "支付成功！");
                paySucceed(6, mOrderNo, mAmount, 0, "0");
                successCallBack();
            } else if (code == -1) {
                MobclickAgent.onEvent(mContext, "pay_failed");
                paySucceed(6, mOrderNo, mAmount, 2, code + "");
            } else {
                MobclickAgent.onEvent(mContext, "pay_failed");
                T.showShort(mContext, "支付失败！");
                paySucceed(6, mOrderNo, mAmount, 1, code + "");
                errorCallBack(msg);
            }
        }
    }

    private void updateCoin(ChargeSuccess charge) {
        if (mContext != null && charge != null) {
            UserDao userDao = new UserDao(mContext);
            // Overwrites coin, vip and point on the single user row returned by select.
            User user = userDao.select();
            user.setCoin(charge.getCoin() + "");
            user.setVip((charge.getVip()));
            user.setPoint((charge.getPoint()));
            userDao.update(user);
            // The broadcast lets other screens that listen for this action refresh the user data
            // they show.
            Intent mIntent = new Intent("用户修改");
            mContext.sendBroadcast(mIntent);
        }
    }

    public void onDestory(BaseActivity activity) {
        // Unregisters only when called with the activity passed to the constructor, so calls from
        // any other activity are ignored.
        if (activity != null && mContext != null && activity.equals(mContext)) {
            if (broadCast != null) {
                mContext.unregisterReceiver(broadCast);
            }
        }
    }

    public void setIntentSuccess(boolean intentSuccess) {
        isIntentSuccess = intentSuccess;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setListener(PayListener listener) {
        this.listener = listener;
    }

    private void successCallBack() {
        if (listener != null) {
            listener.onSuccess();
        }
    }

    private void errorCallBack(String msg) {
        if (listener != null) {
            listener.onError(msg);
        }
    }

    public interface PayListener {
        void onSuccess();

        void onError(String msg);
    }
}
