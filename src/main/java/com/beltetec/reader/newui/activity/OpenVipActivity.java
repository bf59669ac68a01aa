/*
 * Shows the monthly-membership screen: the user's current VIP state, a list of monthly recharge
 * options fetched from the server, and a header that darkens as the content scrolls. onCreate
 * binds the views, fills the status area, sets up an empty list adapter, and then requests the
 * options, which fill the adapter when they arrive. Tapping an option, or a matching amount passed
 * in through launchIntent, stores that option's amount and title in AMOUNT and body. Guest users
 * are then offered a switch to account login, and a payment-type dialog passes the choice and
 * those values to PayUtils, which is created lazily and released in onDestroy.
 */
package com.beltetec.reader.newui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.selvobex.reader.core.BootStrap;
import com.selvobex.reader.core.utils.Tip;
import com.qz.reader.R;
import com.beltetec.reader.config.Constants;
import com.beltetec.reader.domain.recharge.RechargeList;
import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.newui.util.PayUtils;
import com.beltetec.reader.newui.widget.cornerdialog.BaseDialog;
import com.beltetec.reader.newui.widget.cornerdialog.PayTypeDialog;
import com.beltetec.reader.newui.widget.cornerdialog.TipsDialog;
import com.beltetec.reader.support.UserRequestHelper;
import com.beltetec.reader.support.http.DataError;
import com.beltetec.reader.support.http.IResponseCallBack;
import com.beltetec.reader.ui.activity.LoginNewActivity;
import com.beltetec.reader.ui.widget.NoScrollListView;
import com.beltetec.reader.ui.widget.ObservableScrollView;
import com.beltetec.reader.util.DateUtil;
import com.beltetec.reader.util.DensityUtils;
import com.beltetec.reader.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 开通VIP
 */
public class OpenVipActivity extends BaseActivity {

    @InjectView(R.id.lv_recharge)
    NoScrollListView lvRecharge;
    @InjectView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @InjectView(R.id.tv_sorry)
    TextView tvSorry;
    @InjectView(R.id.tv_vip_desc)
    TextView tvVipDesc;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.img_vip_icon)
    ImageView imgVipIcon;
    @InjectView(R.id.sv_content)
    ObservableScrollView svContent;
    @InjectView(R.id.ll_head)
    LinearLayout llHead;
    @InjectView(R.id.rl_alpha_head)
    RelativeLayout rlAlphaHead;
    @InjectView(R.id.fl_loading)
    FrameLayout fl_loading;

    //付费金额(单位为分)
    private int AMOUNT;

    /**
     * Created in initView before requestVipData runs, because the response callback fills it with
     * replaceAll.
     */
    QuickAdapter<RechargeList.Recharge> adapter;
    private List<RechargeList.Recharge> recharge;
    /**
     * Set together with AMOUNT from the chosen item before any payment dialog opens.
     */
    private String body;//产品名称
    /**
     * Built on the first pay call and reused after that. onDestroy releases it only if it was
     * built.
     */
    private PayUtils payUtils;
    private UserDao userDao;


    /**
     * The amount is in fen, like AMOUNT. A positive value makes the screen start the payment flow
     * by itself once the list loads, but only if some option costs exactly that much. A value of 0
     * just shows the list.
     */
    public static void launchIntent(Context context, int amount) {
        Intent intent = new Intent(context, OpenVipActivity.class);
        intent.putExtra("amount", amount);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_vip);
        // Must run before any of the injected fields is touched below.
        ButterKnife.inject(this);
        setStatusBar(Constants.COLOR_TRANSPARENT);
        mContext = this;
        userDao = new UserDao(this);
        BootStrap.context = this;

        // Defaults to 0 when the extra is absent, which turns off the automatic selection.
        AMOUNT = getIntent().getIntExtra("amount", 0);

        initPubliceView();
        initView();
        // Must follow initView, because the response callback writes into the adapter created
        // there.
        requestVipData();
        clickEvent();
        scroller();

    }


    private void initView() {
        tvHeadTitle.setVisibility(View.VISIBLE);
        tvHeadTitle.setText("包月会员");
        ivBack.setVisibility(View.VISIBLE);

        User user = userDao.select();
        // Only vip == 1 counts as a member. A missing user gets the non-member layout.
        if (user != null && user.getVip() == 1) {
            //vip会员
            tvSorry.setVisibility(View.GONE);
            tvVipDesc.setText("剩余时间:" + userDao.getMonthlyDays() + "天");
            tvTime.setText("到期时间:" + DateUtil.getlong2String(Long.valueOf(user.getDuedate())));
            tvTime.setVisibility(View.VISIBLE);
            imgVipIcon.setImageResource(R.drawable.icon_vip);

        } else {
            //非vip会员
            tvSorry.setVisibility(View.VISIBLE);
            tvVipDesc.setText("您未开通会员");
            tvTime.setVisibility(View.GONE);
            imgVipIcon.setImageResource(R.drawable.icon_novip);
        }


        //listview 充值适配器
        adapter = new QuickAdapter<RechargeList.Recharge>(this, R.layout.item_recharge_vip) {
            @Override
            protected void convert(BaseAdapterHelper helper, RechargeList.Recharge item) {
                helper.setText(R.id.tv_title, item.getTitle());
                // Amounts arrive in fen, and integer division turns them into whole yuan: for
                // example, 3000 is shown as "30元".
                helper.setText(R.id.tv_money, item.getAmount() / 100 + "元");
                // Both branches set visibility because list rows are reused. Without the else, a
                // row with no intro could keep another item's description.
                if (!StringUtils.isNullOrEmpty(item.getIntro())) {
                    helper.setText(R.id.tv_desc, item.getIntro());
                    helper.setVisible(R.id.tv_desc, true);
                } else {
                    helper.setVisible(R.id.tv_desc, false);
                }
            }
        };

        lvRecharge.setAdapter(adapter);

        lvRecharge.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // A tap replaces any amount that came from the launching intent.
                AMOUNT = adapter.getItem(position).getAmount();
                body = adapter.getItem(position).getTitle();
                guestLoginTips();

            }
        });


    }

    private void clickEvent() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void guestLoginTips() {
        // Only an account type of exactly "Guest" gets the login prompt. Every other user goes
        // straight to choosing a payment type.
        if (userDao.select().getAcc_type().equals("Guest")) {

            // 游客用户
            TipsDialog dialog = new TipsDialog(this);
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);

            dialog.setImg(R.drawable.icon_login_tips);
            dialog.setMsg(getResources().getString(R.string.guest_login_tips));
            dialog.setCancalMsg("继续游客登录");
            dialog.setOkMsg("切换到账号登录");
            dialog.setBaseDialogListener(new BaseDialog.BaseDialogListener<TipsDialog>() {

                @Override
                public void ok(TipsDialog u) {
                    u.dismiss();
                    // Closes the prompt and opens login. This callback itself does not open the
                    // payment dialog.
                    startActivity(new Intent(mContext, LoginNewActivity.class).putExtra("hasback", true));

                }

                // Choosing to continue as a guest still leads to the payment dialog, which opens
                // before the base dismissal runs.
                @Override
                public void dismiss() {
                    showPayType();
                    super.dismiss();
                }

            });

        } else {
            showPayType();
        }
    }

    /**
     * 选择支付方式
     */
    private void showPayType() {

        //pay type
        PayTypeDialog dialog = new PayTypeDialog(mContext);
        dialog.show();
        dialog.setOnDialogClickListener(new PayTypeDialog.DialogClickListener() {
            @Override
            public void onAlipayClicked(Dialog dialog) {
                // The Alipay button passes type 5 and the WeChat button passes type 6 to pay.
                // Close adds no action here.
                pay(5);
            }

            @Override
            public void onWechatClicked(Dialog dialog) {
                pay(6);
            }

            @Override
            public void onCloseClicked(Dialog dialog) {

            }
        });


    }


    private void pay(int typeId) {
        if (payUtils == null) {
            payUtils = new PayUtils(mContext);
        }
        // Sends AMOUNT in fen, the app name, and the chosen title as the payment description.
        payUtils.pay(typeId, AMOUNT, mContext.getResources().getString(R.string.app_name), body);


    }


    private void requestVipData() {
        // The loading overlay stays visible until either callback hides it.
        fl_loading.setVisibility(View.VISIBLE);

        //请求包月充值列表
        UserRequestHelper.requestPayPoint(mContext, new IResponseCallBack<RechargeList>() {
            @Override
            public void onResponse(RechargeList response) {
                fl_loading.setVisibility(View.GONE);
                // Only a non-null response with status 0 counts as success. Anything else shows a
                // failure tip, while a network error only hides the overlay and shows no tip.
                if (null != response && response.getStatus() == 0) {
                    recharge = response.getData();
                    if (null != recharge && recharge.size() > 0) {
                        adapter.replaceAll(recharge);
                        // Automatic selection happens only when launched with a positive amount
                        // and some option matches it.
                        if (AMOUNT > 0) {

                            if (isPayPoint(recharge)) {
                                guestLoginTips();
                            }
                        }
                    } else {
                        Tip.show("暂无包月服务");
                    }
                } else {
                    Tip.show("获取数据失败");
                }
            }


            @Override
            public void onErrorResponse(DataError error) {
                fl_loading.setVisibility(View.GONE);
            }
        }, 2);
    }

    /**
     * 选中金额与AMOUNT相同的支付项
     */
    private boolean isPayPoint(List<RechargeList.Recharge> rechargeList) {

        // The first item whose amount equals AMOUNT wins. Any later duplicates are left unflagged.
        for (RechargeList.Recharge item : rechargeList) {

            if (item.getAmount() == AMOUNT) {
                item.setFlag(true);
                body = item.getTitle();
                // Refreshes the list so the flagged item is redrawn.
                adapter.notifyDataSetChanged();
                return true;
            }
        }

        return false;
    }


    private void scroller() {

        //头部透明渐变的高度
        llHead.measure(0, 0);
        // The fade spans the head's height minus 53 dp. At 3x density, top is 159 px, so a 400 px
        // head gives a 241 px fade range.
        final int top = DensityUtils.dp2px(this, 53);
        // onCreate runs before layout, so getHeight would still be 0. The measure(0, 0) call just
        // above asks for the unconstrained size instead.
        final int h = llHead.getMeasuredHeight();
        final int height = h - top;
        svContent.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                if (y <= 0) {
                    rlAlphaHead.setBackgroundColor(Color.argb(0, 0, 0, 0));
                } else if (y > 0 && y <= height) {
                    // Alpha grows linearly but is capped at 80% of 255. With height 241 and y =
                    // 120, scale is about 0.498 and alpha is about 101.6, which is passed as 101.
                    // At y = height, alpha reaches 204.
                    float scale = (float) y / height;
                    float alpha = (255 * scale * 0.8f);
                    rlAlphaHead.setBackgroundColor(Color.argb((int) alpha, 0, 0, 0));
                } else {
                    // Once scrolled past the fade range, the header jumps from at most 204 to
                    // fully opaque. If height is 0 or less, every positive scroll lands here, so
                    // the division above is never reached.
                    rlAlphaHead.setBackgroundColor(Color.argb(255, 0, 0, 0));
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng page sessions are opened here and closed in onPause, so the two calls must stay
        // paired.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Releases the payment helper before the activity's own teardown. It is skipped when the
        // user never reached pay.
        if (null != payUtils) {
            payUtils.onDestory(mContext);
        }
        super.onDestroy();
    }
}
