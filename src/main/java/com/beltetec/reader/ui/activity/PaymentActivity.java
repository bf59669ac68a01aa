/*
 * Shows the recharge screen: a list of payment points from the presenter, tabs that choose the
 * payment type, and optional posters. For a logged-in user, onCreate injects views and wires the
 * presenter, then builds the list adapter and the fixed SMS points before it requests points and
 * posters; setPayInfo and showPoster receive the results. Choosing a point, either from the list
 * or from the PayTypeDialog opened for a preset amount, stores AMOUNT, body and paytype, runs
 * guestLoginTips, and ends in doOrder, which lazily creates PayUtils and places the order. These
 * fields are shared state, so doOrder and smsPay read whatever the last selection wrote.
 */
package com.beltetec.reader.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.qz.reader.R;
import com.beltetec.reader.config.Constants;
import com.beltetec.reader.domain.recharge.RechargeList;
import com.beltetec.reader.domain.select.Poster;
import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.newui.util.PayUtils;
import com.beltetec.reader.newui.widget.PosterView;
import com.beltetec.reader.newui.widget.cornerdialog.BaseDialog;
import com.beltetec.reader.newui.widget.cornerdialog.PayMentDialog;
import com.beltetec.reader.newui.widget.cornerdialog.PayTypeDialog;
import com.beltetec.reader.newui.widget.cornerdialog.TipsDialog;
import com.beltetec.reader.ui.presenter.user.PaymentPresenter;
import com.beltetec.reader.ui.presenter.user.UserUIModule;
import com.beltetec.reader.ui.widget.NoScrollListView;
import com.beltetec.reader.util.AppUtils;
import com.beltetec.reader.util.CommonUtil;
import com.beltetec.reader.util.StringUtils;
import com.beltetec.reader.util.T;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

//支付页  判断是否是游客并给与提示
public class PaymentActivity extends BaseActivity implements PaymentPresenter.View {

    /**
     * Intent extra key read into from; getLaunchIntent sets it, but launchIntent does not, which
     * leaves the default of 2.
     */
    public static final String FROM = "from";
    public static final String ACTION_OBTAIN_SMS = "自动填充验证码";
    /**
     * Created in bindPresenter rather than injected; onCreate calls setView on it after
     * super.onCreate, so it must be assigned by then.
     */
    PaymentPresenter presenter;
    /**
     * Price of the selected point in the list's units; the list shows it as AMOUNT / 100 with 元,
     * so 1000 shows as 10元. It starts from the "amount" extra and is overwritten by each
     * selection.
     */
    private int AMOUNT;
    private int from;
    private String body;
    /**
     * Points from the presenter; smsPaymentList holds the two fixed points built in
     * initSmsChargeList and is shown only while paytype is 1.
     */
    private List<RechargeList.Recharge> paymentList = new ArrayList<>();
    private List<RechargeList.Recharge> smsPaymentList = new ArrayList<>();
    private RechargeList.Recharge mPayment;
    @Inject
    UserDao userDao;
    private PayTypeAdapter mPayTypeAdapter;
    @InjectView(R.id.lv_pay)
    NoScrollListView lv_pay;
    // 支付方式  1: 短信支付 2：微信支付 3：支付宝支付
    private int paytype = 2;
    /**
     * True only for the single channel id checked in initData; it shows the SMS tab and stops the
     * tab strip background from switching per tab.
     */
    private boolean hasSms = false;
    @InjectView(R.id.fl_loading)
    FrameLayout flLoading;
    @InjectView(R.id.poster_charge)
    PosterView posterCharge;
    @InjectView(R.id.tv_pay_wechat)
    TextView tv_pay_wechat;// 微信支付
    @InjectView(R.id.tv_pay_alipay)
    TextView tv_pay_alipay;//支付宝支付
    @InjectView(R.id.tv_pay_sms)
    TextView tv_pay_sms;//短信支付
    @InjectView(R.id.ll_tab)
    LinearLayout llTab;
    PayUtils payUtils;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Starts the screen without an amount, so setPayInfo never opens the pay-type dialog for it.
     */
    public static Intent getLaunchIntent(Context activityContext, int from) {
        return new Intent(activityContext, PaymentActivity.class).putExtra(FROM, from);
    }

    //快速支付界面
    public static void launchIntent(Context context, int amount) {
        Intent intent = new Intent(context, PaymentActivity.class);
        intent.putExtra("amount", amount);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        // Views must be bound before initData touches tv_pay_sms and llTab.
        injectViews();
        presenter.setView(this);
        presenter.initialize();
        // A user who is not logged in sees no content, because the activity just closes.
        if (CommonUtil.isLogin(mContext, true)) {//登录成功
            initData();
            // initContent creates mPayTypeAdapter, which setPayInfo and the tab clicks use, so it
            // runs before the pay point request is issued.
            initContent();
            initSmsChargeList();
            presenter.requestPayPiont(mContext);
            presenter.requestPoster(mContext);
        } else {
            finish();
        }
    }

    @Override
    protected void bindPresenter() throws Exception {
        super.bindPresenter();
        presenter = new PaymentPresenter(this);
    }

    private void initData() {
        initTitleBar("阅读币充值");
        // from defaults to 2 and AMOUNT to 0 when the extras are missing; an AMOUNT of 0 turns off
        // the automatic dialog in setPayInfo.
        from = getIntent().getIntExtra(FROM, 2);
        AMOUNT = getIntent().getIntExtra("amount", 0);
        if (!StringUtils.isNullOrEmpty(AppUtils.getChannelId(mContext)) && "Qrd00013".equals(AppUtils.getChannelId(mContext))) {//是合作渠道
            hasSms = true;
            tv_pay_sms.setVisibility(View.VISIBLE);
            llTab.setBackgroundColor(Constants.COLOR_WHITE);
        } else {
            tv_pay_sms.setVisibility(View.GONE);
            llTab.setBackgroundResource(R.drawable.bg_charge_wepay);
        }
    }

    public void initSmsChargeList() {
        // The last constructor argument, 1 or 9, matches the code that smsPay passes to PayUtils
        // for an amount of 200 and for any other amount.
        RechargeList.Recharge smscharge = new RechargeList.Recharge(200 + "阅读币", 200, 200, 0, 1);
        smsPaymentList.add(smscharge);
        RechargeList.Recharge smscharge1 = new RechargeList.Recharge("VIP包月", 1000, 0, 0, 9);
        smsPaymentList.add(smscharge1);
    }

    @OnClick(R.id.iv_back)
    void onFinishClicked(View v) {
        finish();
    }

    @Override
    protected List<Object> getModules() {
        List<Object> modules = new LinkedList<>();
        modules.add(new UserUIModule());
        return modules;
    }

    @Override
    public void setPayInfo(List<RechargeList.Recharge> paymentListResponse) {
        this.paymentList = paymentListResponse;
        mPayTypeAdapter.replaceAll(paymentList);
        RechargeList.Recharge payment = getPayPoint(paymentList);
        if (AMOUNT > 0 && payment != null) {
            mPayment = payment;
            showPayType();
        }
    }

    /**
     * Each dialog choice copies mPayment's amount and title and sets paytype to 3 or 2 before the
     * guest check; closing the dialog leaves all state unchanged.
     */
    private void showPayType() {
        PayTypeDialog payTypeDialog = new PayTypeDialog(mContext);
        payTypeDialog.show();
        payTypeDialog.setOnDialogClickListener(new PayTypeDialog.DialogClickListener() {
            @Override
            public void onCloseClicked(Dialog dialog) {
            }

            @Override
            public void onAlipayClicked(Dialog dialog) {
                AMOUNT = mPayment.getAmount();
                body = mPayment.getTitle();
                paytype = 3;
                guestLoginTips();
            }

            @Override
            public void onWechatClicked(Dialog dialog) {
                AMOUNT = mPayment.getAmount();
                body = mPayment.getTitle();
                paytype = 2;
                guestLoginTips();
            }
        });
    }

    /**
     * 根据金额获取支付点位
     */
    private RechargeList.Recharge getPayPoint(List<RechargeList.Recharge> paymentList) {
        for (RechargeList.Recharge payPoint : paymentList) {
            if (payPoint.getAmount() == AMOUNT) {
                return payPoint;
            }
        }
        return null;
    }

    @Override
    public void hideLoading() {
        flLoading.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        flLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void showConnectionErrorMessage() {
        T.showShort(this, "无网络连接");
    }

    @Override
    public void showEmptyCase() {
    }

    @Override
    protected void onDestroy() {
        // payUtils exists only after the first order, so it is released only in that case.
        if (payUtils != null) {
            payUtils.onDestory(mContext);
        }
        super.onDestroy();
    }

    //短信支付  按金额走对应的支付
    public void smsPay() {
        if (AMOUNT == 200) {
            payUtils.pay(1, AMOUNT, mContext.getResources().getString(R.string.app_name),
                    body);
        } else {
            payUtils.pay(9, AMOUNT, mContext.getResources().getString(R.string.app_name),
                    body);
        }
    }

    @Override
    public void showPoster(List<Poster> posterList) {
        // A null or empty poster list leaves the poster view as it is in the layout.
        if (posterList != null && posterList.size() > 0) {
            posterCharge.initialize(posterList);
            posterCharge.setVisibility(View.VISIBLE);
            posterCharge.setPadding(0, 0, 0, 0);
            posterCharge.setCycleVeiwPageMargin(0, 0);
        }
    }

    @OnClick(R.id.tv_pay_wechat)
    void wechatPayOnclick(View v) {
        // When the SMS tab is hidden, the tab strip background follows the selected tab; when SMS
        // is shown, the background stays white.
        if (!hasSms) {
            llTab.setBackgroundResource(R.drawable.bg_charge_wepay);
        }
        payTypeClick(tv_pay_wechat, 2);
    }

    @OnClick(R.id.tv_pay_alipay)
    void alpayPayOnclick(View v) {
        if (!hasSms) {
            llTab.setBackgroundResource(R.drawable.bg_charge_alipay);
        }
        payTypeClick(tv_pay_alipay, 3);
    }

    @OnClick(R.id.tv_pay_sms)
    void smsPayOnclick(View v) {
        payTypeClick(tv_pay_sms, 1);
    }

    /**
     * Records the type, greys all three tabs and darkens the chosen one, then swaps the list: type
     * 1 shows the fixed SMS points, and any other type shows the presenter's points.
     */
    private void payTypeClick(TextView tv, int type) {
        paytype = type;
        tv_pay_alipay.setTextColor(getResources().getColor(R.color.txt_gray2));
        tv_pay_wechat.setTextColor(getResources().getColor(R.color.txt_gray2));
        tv_pay_sms.setTextColor(getResources().getColor(R.color.txt_gray2));
        tv.setTextColor(getResources().getColor(R.color.txt_black));
        if (paytype == 1) {
            mPayTypeAdapter.replaceAll(smsPaymentList);
        } else {
            mPayTypeAdapter.replaceAll(paymentList);
        }

    }

    @InjectView(R.id.payment_rules)
    TextView tvPaymentRules;

    private void initContent() {

        mPayTypeAdapter = new PayTypeAdapter();
        lv_pay.setAdapter(mPayTypeAdapter);
        // A tap takes the point at that position as the order's amount and title; paytype keeps
        // the last tab chosen, which is 2 by default.
        lv_pay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPayment = mPayTypeAdapter.getItem(position);
                AMOUNT = mPayment.getAmount();
                body = mPayment.getTitle();
                guestLoginTips();
            }
        });
    }

    /**
     * 游客登录提示，建议切换到账号登录
     */
    private void guestLoginTips() {
        // Guests get a tip dialog; any other account type goes straight to the order.
        if (userDao.select().getAcc_type().equals("Guest")) {

            TipsDialog tipsDialog = new TipsDialog(this);
            tipsDialog.show();
            tipsDialog.setCanceledOnTouchOutside(false);
            tipsDialog.setImg(R.drawable.icon_login_tips);
            tipsDialog.setMsg(getResources().getString(R.string.guest_login_tips));
            tipsDialog.setCancalMsg("继续游客登录");
            tipsDialog.setOkMsg("切换到账号登录");
            tipsDialog.setBaseDialogListener(new BaseDialog.BaseDialogListener<TipsDialog>() {
                // ok opens the login screen; the order itself goes ahead through the dismiss
                // callback, which runs doOrder before the base dismiss.
                @Override
                public void ok(TipsDialog tipsDialog) {
                    tipsDialog.dismiss();
                    startActivity(new Intent(mContext, LoginNewActivity.class).putExtra("hasback", true));
                }

                @Override
                public void dismiss() {
                    doOrder();
                    super.dismiss();
                }
            });
        } else {
            doOrder();
        }
    }

    /**
     * PayUtils is created once and given from only at creation, so later changes to from do not
     * reach it. paytype 2 and 3 pay directly with codes 6 and 5; any other value, which in
     * practice is 1, opens a confirmation dialog showing AMOUNT / 100 (200 shows as 2) and pays by
     * SMS only on confirm.
     */
    private void doOrder() {
        if (payUtils == null) {
            payUtils = new PayUtils(mContext);
            payUtils.setFrom(from);
        }
        if (paytype == 2) {//微信
            payUtils.pay(6, AMOUNT, mContext.getResources().getString(R.string.app_name),
                    body);
        } else if (paytype == 3) {//支付宝
            payUtils.pay(5, AMOUNT, mContext.getResources().getString(R.string.app_name),
                    body);
        } else {
            PayMentDialog dialog = new PayMentDialog(mContext, AMOUNT / 100);
            dialog.show();
            dialog.setListener(new PayMentDialog.DialogListener() {
                @Override
                public void sureClick() {
                    smsPay();
                }
            });

        }
    }


    /**
     * Keeps its own copy of the rows, so changes to the list that was passed in do not show until
     * replaceAll runs again.
     */
    class PayTypeAdapter extends BaseAdapter {
        private List<RechargeList.Recharge> data = new ArrayList<>();
        PayMentViewHolder mViewHolder;
        RechargeList.Recharge payment;

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public RechargeList.Recharge getItem(int position) {
            // Returns null for a position at or past the end instead of throwing.
            return data != null && data.size() > position ? data.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * A null list is ignored, and the current rows stay as they are.
         */
        public void replaceAll(List<RechargeList.Recharge> data) {
            if (data != null) {
                this.data.clear();
                this.data.addAll(data);
                notifyDataSetChanged();
            }
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Rows are recycled: a new row is inflated with its holder stored as the tag, and a
            // reused row gets its holder back from that tag.
            mViewHolder = null;
            if (view == null) {
                mViewHolder = new PayMentViewHolder();
                view = View.inflate(PaymentActivity.this, R.layout.listview_item_pay, null);
                view.setTag(mViewHolder);
                mViewHolder.price = (TextView) view.findViewById(R.id.tv_price);
                mViewHolder.product = (TextView) view.findViewById(R.id.tv_name);
                mViewHolder.productDes = (TextView) view.findViewById(R.id.tv_desc);
            } else {
                mViewHolder = (PayMentViewHolder) view.getTag();
            }

            payment = data.get(position);

            mViewHolder.product.setText(payment.getTitle());
            // Integer division drops the remainder, so 250 shows as 2元.
            mViewHolder.price.setText(payment.getAmount() / 100 + "元");
            // A point without an intro hides the description line; visibility is set both ways
            // because rows are reused.
            if (TextUtils.isEmpty(payment.getIntro())) {
                mViewHolder.productDes.setVisibility(View.GONE);
            } else {
                mViewHolder.productDes.setVisibility(View.VISIBLE);
                mViewHolder.productDes.setText(payment.getIntro());
            }

            return view;
        }


    }

    /**
     * Caches the three text views of a row so that getView skips findViewById on reused rows.
     */
    class PayMentViewHolder {
        TextView price;
        TextView product;
        TextView productDes;
    }
}
