/*
 * Shows the current user's profile data (avatar, name, coin balance, VIP state, coupon count,
 * points and unread badges) and routes the screen's taps to other activities. initView expects the
 * view fields to be bound already. It sets the status bar spacer, registers a receiver for
 * ACTION_USER_UPDATE and ACTION_USER_UPDATE_VIP, and configures pull-to-refresh. It then draws the
 * cached user and asks the server for a fresh copy. Each redraw goes through initData, which falls
 * back to a logged-out display when CommonUtil returns no user. The receiver, the refresh callback
 * and onResume all lead into initData, and the receiver is unregistered in onDestroy.
 */
package com.beltetec.reader.newui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.qz.reader.R;
import com.beltetec.reader.config.APPConfig;
import com.beltetec.reader.config.UrlConstant;
import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.domain.user.interactor.UpdateUser;
import com.beltetec.reader.newui.activity.GetThroughActivit;
import com.beltetec.reader.newui.activity.JifenStoreActivity;
import com.beltetec.reader.newui.activity.MineBookReviewActivity;
import com.beltetec.reader.newui.activity.MineMessageActivity;
import com.beltetec.reader.newui.activity.OpenVipActivity;
import com.beltetec.reader.newui.activity.RechargeActivity;
import com.beltetec.reader.newui.activity.RecordActivity;
import com.beltetec.reader.newui.activity.WebViewActivity;
import com.beltetec.reader.support.UserRequestHelper;
import com.beltetec.reader.ui.activity.EditPersonalDataActivity;
import com.beltetec.reader.ui.activity.FeedBackActivity;
import com.beltetec.reader.ui.activity.LoginNewActivity;
import com.beltetec.reader.ui.activity.PaymentActivity;
import com.beltetec.reader.ui.activity.SettingActivity;
import com.beltetec.reader.ui.widget.CircleImageView;
import com.beltetec.reader.util.CommonUtil;
import com.beltetec.reader.util.DateUtil;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

/**
 * 用户个人信息页面
 */
public class MineFragment extends BaseFragment {

    /**
     * Assigned by the Dagger adapter's injectMembers, which then injects BaseFragment's members as
     * well.
     */
    @Inject
    UserDao userDao;
    /**
     * Holds the user last loaded by initData. A null value means the logged-out display is shown,
     * and onNickNameClicked reads this field to decide whether to open login.
     */
    User user;

    @InjectView(R.id.user_header)
    CircleImageView user_header; //用户头像
    @InjectView(R.id.tv_nickname)
    TextView tv_nickname; //用户昵称
    @InjectView(R.id.tv_read_coin)
    TextView user_read_coin;//用户阅读币
    @InjectView(R.id.tv_words_1)
    TextView tv_words_1;
    @InjectView(R.id.iv_is_vip)
    ImageView iv_is_vip;//是否是vip;
    @InjectView(R.id.tv_recharge)
    TextView tv_recharge; //充值

    /**
     * This badge is driven only by updateUnreadMsg. tv_rd_club_msg1 is a separate badge that
     * initData fills from the user record.
     */
    @InjectView(R.id.tv_rd_club_msg)
    TextView tv_rd_club_msg; //未读消息数量

    @InjectView(R.id.tv_rd_club)
    TextView tv_rd_club; //阅读俱乐部
    @InjectView(R.id.iv_rd_club_go)
    ImageView iv_rd_club_go;
    @InjectView(R.id.rl_baoyue)
    RelativeLayout rlBaoyue;
    @InjectView(R.id.tv_membership_msg)
    TextView tv_membership_msg;
    @InjectView(R.id.tv_membership_go)
    ImageView tv_membership_go;
    @InjectView(R.id.img_Emailas)
    ImageView img_Emailas;
    @InjectView(R.id.tv_rd_club_msg1)
    TextView tv_rd_club_msg1;//未读消息数量
    @InjectView(R.id.tv_review_msg)
    TextView tv_review_msg;//书评未读数量提示
    @InjectView(R.id.tv_jifen)
    TextView tv_jifen;//积分
    @InjectView(R.id.rl_store)
    RelativeLayout rlStore;//积分商城

    @InjectView(R.id.tv_get_through_msg)
    TextView tv_get_through_msg;
    @InjectView(R.id.tv_get_through_go)
    ImageView tv_get_through_go;

    @InjectView(R.id.iv_recharge_go)
    ImageView iv_recharge_go;

    @InjectView(R.id.iv_record_go)
    ImageView iv_record_go;

    @InjectView(R.id.iv_help_center_go)
    ImageView iv_help_center_go;

    @InjectView(R.id.iv_setting_go)
    ImageView iv_setting_go;
    @InjectView(R.id.b_change_count)
    Button b_change_count;
    @InjectView(R.id.view_status_bar)
    View view_status_bar;
    @InjectView(R.id.sw_refresh)
    SwipeRefreshLayout swRefresh;

    /**
     * These action strings are shared by the receiver's filter and the broadcasts sent in
     * updateUserinfo. A sender elsewhere must use exactly the same string to reach this fragment.
     */
    public static final String ACTION_USER_UPDATE = "用户修改";
    public static final String ACTION_USER_UPDATE_VIP = "用户修改阅读币和vip";

    @Override
    public int getFragmentLayout() {
        return R.layout.user_info;
    }

    @Override
    public void initView() throws Exception {
        // initData first draws the locally cached user so the screen is filled at once. updateUser
        // then requests a fresh copy and redraws only if CommonUtil accepts it.
        setStatusView();
        registerBoradcastReceiver();
        initViews();
        initData();
        updateUser();
    }

    private void initViews() {
        swRefresh.setColorSchemeResources(R.color.color_main_frame);
        // Pulling down calls updateUser. Both of its callbacks stop the spinner, so a failed
        // request does not leave it running.
        swRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                updateUser();
            }
        });
        // rlBaoyue is hidden whatever the user or configuration.
        rlBaoyue.setVisibility(View.GONE);
        // rlStore is shown unless APPConfig.isToB() returns true.
        if (APPConfig.isToB()) {
            rlStore.setVisibility(View.GONE);
        } else {
            rlStore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置界面数据
     */
    public void initData() {
        // The user is re-read on every call, so the field always matches what CommonUtil currently
        // returns, and each branch below depends on it.
        user = CommonUtil.getUser(mActivity);

        if (user != null) {
            CommonUtil.setUserAvatar(mActivity, user_header);
            tv_nickname.setText(user.getUser_name());
            user_read_coin.setText(user.getCoin());
            // Only a vip value of exactly 1 counts as VIP. Any other number gets the no_get_vip
            // badge.
            if (user.getVip() == 1) {
                iv_is_vip.setImageResource(R.drawable.get_vip);
            } else {
                iv_is_vip.setImageResource(R.drawable.no_get_vip);
            }
            if (user.getVip() == 1 && user.getDuedate() != null) {
                // The due date is shown only for a VIP whose due date is not null. Long.valueOf
                // needs a decimal long string, so a value like "12ab" throws
                // NumberFormatException.
                tv_membership_msg.setText(DateUtil.getlong2String(Long.valueOf(user.getDuedate())) + "到期");
            } else {
                tv_membership_msg.setText("开通可畅读全部书籍");
            }

            tv_get_through_msg.setText(user.getCoupon_read() + "张");

            // A badge appears only for a count above zero. For example, unread 3 shows "3", while
            // 0 or a negative count hides the badge.
            if (user.getUnread() > 0) {
                tv_rd_club_msg1.setVisibility(View.VISIBLE);
                // Appending "" turns the count into a String. A bare int passed to setText would
                // be read as a string resource id.
                tv_rd_club_msg1.setText(user.getUnread() + "");
            } else {
                tv_rd_club_msg1.setVisibility(View.GONE);
            }

            if (user.getUnread_review() > 0) {
                tv_review_msg.setVisibility(View.VISIBLE);
                tv_review_msg.setText(user.getUnread_review() + "");
            } else {
                tv_review_msg.setVisibility(View.GONE);
            }
            tv_jifen.setText(user.getPoint() + "");
        } else {
            // When logged out, the avatar, nickname, coin, points, coupons, vip badge and unread
            // badges are reset.
            user_header.setImageResource(CommonUtil.getHeadResId(mActivity));
            tv_nickname.setText("未登录");
            user_read_coin.setText("0");
            iv_is_vip.setImageResource(R.drawable.no_get_vip);
            tv_membership_msg.setText("开通可畅读全部书籍");
            tv_get_through_msg.setText("0张");
            tv_rd_club_msg1.setVisibility(View.GONE);
            tv_review_msg.setVisibility(View.GONE);
            tv_jifen.setText("0");
        }
    }

    @OnClick(R.id.tv_nickname)
    void onNickNameClicked(View view) {
        // Login opens only while no user is loaded. For a logged-in user, tapping the nickname
        // does nothing here.
        if (user == null) {
            Intent intent = new Intent(mActivity, LoginNewActivity.class);
            intent.putExtra("hasback", true);
            startActivity(intent);
        }

    }

    @OnClick(R.id.b_change_count)
    void onExitLoginClicked(View view) {
        // Opens login without any check, passing hasback true just as onNickNameClicked does.
        Intent intent = new Intent(mActivity, LoginNewActivity.class);
        intent.putExtra("hasback", true);
        startActivity(intent);
    }

    @OnClick(R.id.rl_readclub)
    void onClickClub(View view) {
    }


    @OnClick(R.id.rl_record)
    void onClickRecord(View view) {
        // The activity starts only if CommonUtil.isLogin returns true. The same guard protects the
        // review, message, store, recharge, VIP and profile handlers below.
        if (CommonUtil.isLogin(mActivity, true)) {
            startActivity(new Intent(mActivity, RecordActivity.class));
        }
    }

    //书评
    @OnClick(R.id.rl_book_review)
    void onClickReview(View view) {
        if (CommonUtil.isLogin(mActivity, true)) {
            startActivity(new Intent(mActivity, MineBookReviewActivity.class));
        }
    }

    //消息
    @OnClick(R.id.img_Emailas)
    void onClickEmails(View view) {
        if (CommonUtil.isLogin(mActivity, true)) {
            startActivity(new Intent(mActivity, MineMessageActivity.class));
        }
    }

    //积分商城
    @OnClick(R.id.rl_store)
    void onClickStore(View view) {
        if (CommonUtil.isLogin(mActivity, true)) {
            startActivity(new Intent(mActivity, JifenStoreActivity.class));
        }
    }

    @OnClick(R.id.rl_setting)
    void onSettingClicked(View view) {

        Intent intent = new Intent(mActivity, SettingActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.rl_help)
    void onHelpClicked(View view) {
        Intent intent = new Intent(mActivity, WebViewActivity.class);
        // The help page address and title go to WebViewActivity as the url and title extras.
        intent.putExtra("url", UrlConstant.URL_HELP);
        intent.putExtra("title", "帮助");
        startActivity(intent);
    }

    @OnClick(R.id.rl_feedback)
    void onFeedBackClicked(View view) {
        // Feedback, settings, help, coupons and recharge via rl_recharge all open without a login
        // check.
        startActivity(new Intent(mActivity, FeedBackActivity.class));
    }

    @OnClick(R.id.tv_recharge)
    void rechargeClcked(View view) {
        if (CommonUtil.isLogin(mActivity, true)) {
            startActivity(new Intent(mActivity, PaymentActivity.class));
        }

    }

    @OnClick(R.id.rl_baoyue)
    void baoyueClick(View view) {
        if (CommonUtil.isLogin(mActivity, true)) {
            startActivity(new Intent(mActivity, OpenVipActivity.class));
        }

    }

    @OnClick(R.id.rl_header)
    void headerClick(View view) {
        if (CommonUtil.isLogin(mActivity, true)) {
            startActivity(new Intent(mActivity, EditPersonalDataActivity.class));
        }
    }

    @OnClick(R.id.rl_get_through)
    void getThroughClicked(View view) {
        Intent intent = new Intent(mActivity, GetThroughActivit.class);
        startActivity(intent);
    }

    @OnClick(R.id.rl_recharge)
    void rechargeClicked(View view) {
        Intent intent = new Intent(mActivity, RechargeActivity.class);
        startActivity(intent);
    }

    /**
     * Applies a coin change to the stored user through a UserDao built from mActivity, not the
     * injected field. A coin of 0 sets vip to 1 and broadcasts ACTION_USER_UPDATE_VIP. Any other
     * value is added to the stored balance and broadcasts ACTION_USER_UPDATE. For example, a
     * stored "120" with coin 30 becomes "150". The stored balance must be a decimal integer
     * string, or Integer.parseInt throws.
     */
    private void updateUserinfo(int coin) {
        UserDao userDao = new UserDao(mActivity);
        User user = userDao.select();
        if (coin == 0) {
            user.setVip(1);
            userDao.update(user);
            Intent mIntent = new Intent(ACTION_USER_UPDATE_VIP);
            mActivity.sendBroadcast(mIntent);
        } else {
            user.setCoin("" + (Integer.parseInt(user.getCoin()) + coin));
            userDao.update(user);
            Intent mIntent = new Intent(ACTION_USER_UPDATE);
            mActivity.sendBroadcast(mIntent);
        }

    }

    /**
     * The receiver is registered on the activity, not the fragment, so onDestroy must undo this
     * registration.
     */
    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(ACTION_USER_UPDATE);
        myIntentFilter.addAction(ACTION_USER_UPDATE_VIP);
        mActivity.registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    // 定义广播

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both registered actions end in a redraw through initData.
            String action = intent.getAction();
            switch (action) {
                case ACTION_USER_UPDATE:
                    initData();
                case ACTION_USER_UPDATE_VIP:
                    initData();
                    break;
            }
        }
    };


    public void updateUnreadMsg(int count) {
        // The null check is needed because the view fields are null before view injection and
        // after the view injector's reset. A count above zero shows the number, and zero or less
        // hides the badge.
        if (tv_rd_club_msg != null) {
            if (count > 0) {
                tv_rd_club_msg.setVisibility(View.VISIBLE);
                tv_rd_club_msg.setText(count + "");
            } else {
                tv_rd_club_msg.setVisibility(View.GONE);
            }
        }

    }

    private BroadcastReceiver mMessageBroadCast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // If the count extra is missing it defaults to 0, which hides the badge.
                int count = intent.getIntExtra("count", 0);
                updateUnreadMsg(count);
            }
        }
    };

    private void updateUser() {
        // Both outcomes stop the refresh spinner. Only a success for which CommonUtil.updateUser
        // returns true triggers a redraw.
        UserRequestHelper.upDateUser(new UpdateUser.Callback() {
            @Override
            public void onUpdateUserSucceed(User user) {
                swRefresh.setRefreshing(false);
                if (CommonUtil.updateUser(mActivity, user)) {
                    initData();
                }
            }

            @Override
            public void onConnectionError(VolleyError volleyError) {
                swRefresh.setRefreshing(false);
            }
        }, mActivity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, for example when initView never ran. The catch keeps onDestroy from failing
        // in that case.
        try {
            mActivity.unregisterReceiver(mBroadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so Umeng can track the page's
        // visible time.
        MobclickAgent.onPageStart("MineFragment");
        User user = CommonUtil.getUser(mActivity);
        // The screen is redrawn on return only when a user exists. Otherwise it keeps whatever
        // initData last drew.
        if (user != null) {
            initData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MineFragment");
    }


    private void setStatusView() {

        // On API 23 and above the status bar spacer is hidden. Older versions show it.
        if (Build.VERSION.SDK_INT >= 23) {
            view_status_bar.setVisibility(View.GONE);
        } else {
            view_status_bar.setVisibility(View.VISIBLE);
        }
    }

}
