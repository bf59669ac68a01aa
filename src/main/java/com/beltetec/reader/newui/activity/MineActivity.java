/*
 * Shows the user's profile screen: name, sex and VIP icons, coin count, bought and read counts, an
 * unread-message badge, and rows for payment, VIP purchase, code exchange, payment records, help,
 * feedback, settings and about. The activity registers itself as the view of the injected
 * PersonPresenter, forwards most clicks to it, and implements its view callbacks such as
 * showLoading, updateUser and showPage. The exchange flow checks a 16-character code, posts it
 * with the stored session id through the shared Volley queue, and on success edits the locally
 * stored User and sends a broadcast. Receivers registered in onCreate and unregistered in
 * onDestroy redraw the screen from those user broadcasts and from unread-count broadcasts.
 */
package com.beltetec.reader.newui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.Holder;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.qz.reader.R;
import com.squareup.picasso.Picasso;
import com.beltetec.reader.app.ReaderApplication;
import com.beltetec.reader.domain.user.PersonPage;
import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.support.http.IJsonRequestCallback;
import com.beltetec.reader.support.http.request.HPJsonRequest;
import com.beltetec.reader.support.http.request.HPRequest;
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.ui.activity.PaymentActivity;
import com.beltetec.reader.ui.presenter.book.BookUIModule;
import com.beltetec.reader.ui.presenter.user.PersonPresenter;
import com.beltetec.reader.ui.widget.CircleImageView;
import com.beltetec.reader.util.AppUtils;
import com.beltetec.reader.util.CommonUtil;
import com.beltetec.reader.util.DialogUtils;
import com.beltetec.reader.util.FontUtil;
import com.beltetec.reader.util.SPUtils;
import com.beltetec.reader.util.StringUtils;
import com.beltetec.reader.util.T;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

public class MineActivity extends com.beltetec.reader.ui.activity.BaseActivity implements PersonPresenter.View {

    /**
     * Broadcast actions shared by sender and receiver. updateUserinfo sends one of them, and
     * mBroadcastReceiver filters on both, so both sides must keep using these constants.
     */
    public static final String ACTION_USER_UPDATE = "用户修改";
    public static final String ACTION_USER_UPDATE_VIP = "用户修改阅读币和vip";

    /**
     * Last User read from userDao by updateUserByBroad. When it is null, updateUser draws the
     * signed-out state and showPage skips its update.
     */
    User user;
    private int payType;
    private int pay_result;
    public CommonUtil commonUtil;
    public DialogPlus dialog;
    @InjectView(R.id.fl_loading)
    FrameLayout flLoading;
    @InjectView(R.id.ll_user)
    LinearLayout llUser;
    @InjectView(R.id.civ_head)
    CircleImageView civHead;
    @InjectView(R.id.tv_user_name)
    TextView tvUserName;
    @InjectView(R.id.btn_login)
    Button btnLogin;
    @InjectView(R.id.iv_sex)
    ImageView ivSex;
    @InjectView(R.id.iv_vip)
    ImageView iv_vip;
    @InjectView(R.id.tv_coin_count)
    TextView tvCoinCount;
    @InjectView(R.id.tv_buy_count)
    TextView tvBuyCount;
    @InjectView(R.id.tv_buy_count_name)
    TextView tvBuyCountName;
    @InjectView(R.id.tv_read_count)
    TextView tvReadCount;
    @InjectView(R.id.tv_read_count_name)
    TextView tvReadCountName;
    @InjectView(R.id.tv_club)
    TextView tvClub;
    @InjectView(R.id.tv_club_desc)
    TextView tvClubDesc;
    @InjectView(R.id.tv_paytext)
    TextView tvPayText;
    @InjectView(R.id.tv_paytext_desc)
    TextView tvPayTextDesc;
    @InjectView(R.id.tv_exchangetext)
    TextView tvExchangeText;
    @InjectView(R.id.tv_exchangetext_desc)
    TextView tvExchangeTextDesc;
    @InjectView(R.id.tv_payrectext)
    TextView tvPayrecText;
    @InjectView(R.id.tv_payrectext_desc)
    TextView tvPayrectTextDesc;
    @InjectView(R.id.tv_payviptext_desc)
    TextView tvPayviptexDesc;
    @InjectView(R.id.tv_paytext_vip)
    TextView tvPaytextVip;
    @InjectView(R.id.tv_payhelptext)
    TextView tvPayhelpText;
    @InjectView(R.id.tv_payhelptext_desc)
    TextView tvPayhelpTextDesc;
    @InjectView(R.id.tv_payfbtext)
    TextView tvPayfbText;
    @InjectView(R.id.tv_payfbtext_desc)
    TextView tvPayfbTextDesc;
    @InjectView(R.id.tv_setting)
    TextView tvSetting;
    @InjectView(R.id.tv_setting_desc)
    TextView tvSettingDesc;
    @InjectView(R.id.tv_unread_count)
    TextView tvUnreadCount;
    @InjectView(R.id.ll_book_count)
    LinearLayout llBookCount;

    /**
     * These three fields are filled by dependency injection, not in this class. updateUserByBroad
     * checks userDao for null before using it.
     */
    @Inject
    Navigator navigator;

    @Inject
    PersonPresenter presenter;

    @Inject
    UserDao userDao;

    /**
     * The order of steps matters. Views must be injected after setContentView so the ids resolve.
     * The presenter needs its view before initialize. initContent reads tvUserName, which is still
     * null until injectViews has run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine);
        injectViews();

        presenter.setView(this);
        presenter.initialize();
        registerBoradcastReceiver();
        initContent();

        //字体
        FontUtil.setTypeface(1,tvClub,tvUserName,tvBuyCountName,tvReadCountName,
                tvPayText,tvExchangeText,tvPayrecText,tvPaytextVip,tvPayhelpText,tvPayfbText,tvSetting);
        // The first call passes style 1 to the label views and this call passes 2 to the counts,
        // descriptions and login button. Each view listed here must already be injected.
        FontUtil.setTypeface(2,tvClubDesc,tvCoinCount,btnLogin,tvBuyCount,tvReadCount,
                tvPayTextDesc,tvPayviptexDesc,tvExchangeTextDesc,tvPayrectTextDesc,tvPayhelpTextDesc,tvPayfbTextDesc,
                tvSettingDesc);

    }

    /**
     * Supplies this screen's module list, which holds a single BookUIModule.
     */
    @Override
    protected List<Object> getModules() {
        LinkedList<Object> modules = new LinkedList<>();
        modules.add(new BookUIModule());
        return modules;
    }

    /**
     * Draws the first state through the same refresh path the broadcasts use, so start-up and
     * later updates render identically.
     */
    private void initContent() {
        updateUserByBroad();
    }

    @OnClick(R.id.img_back)
    void onBackClicked(View view) {
        finish();
    }

    @OnClick(R.id.btn_login)
    void onLoginBtnClicked(View view) {
        presenter.onLoginBtnClicked();
    }

    @OnClick(R.id.ll_buy_count)
    void onBuyCountClicked(View view) {
        presenter.onBuyCountClicked();
    }

    @OnClick(R.id.ll_read_count)
    void onReadCountClicked(View view) {
        presenter.onReadCountClicked();
    }

    //点击俱乐部
    @OnClick(R.id.rl_club)
    void onClickClub(View view){
        presenter.onClubBtnClicked();
    }

    /**
     * Payment, VIP purchase and exchange all use this gate: a user who is not logged in is sent to
     * the login screen instead.
     */
    @OnClick(R.id.rl_pay)
    void onPayClicked(View view) {
        if(!presenter.isLogin()){
            navigator.openLoginActivity();
        }else{
            navigator.openActivity(PaymentActivity.class);
        }
    }

    @OnClick(R.id.rl_pay_vip)
    void onPayVipClicked(View view) {
        if(!presenter.isLogin()){
            navigator.openLoginActivity();
        }else{
            navigator.openActivity(OpenVipActivity.class);
        }

    }

    @OnClick(R.id.rl_exchange)
    void onExchangeClicked(View view) {
        if(!presenter.isLogin()){
            navigator.openLoginActivity();
        }else{
            // Inflated with no parent, because DialogUtils places the header and body into the
            // dialog itself.
            View header = getLayoutInflater().inflate(R.layout.dialog_header, null);
            TextView title = (TextView) header.findViewById(R.id.tv_title);
            title.setText("兑换商品");

            View dialogView = getLayoutInflater().inflate(R.layout.dialog_exchange, null);
            EditText et_excode = (EditText) dialogView.findViewById(R.id.et_excode);
            final Button btn_exchange = (Button) dialogView.findViewById(R.id.btn_exchange);
            FontUtil.setTypeface(1,title,btn_exchange);
            FontUtil.setTypeface(2,et_excode);

            Holder holder = new ViewHolder(dialogView);
            // Only taps on btn_exchange are handled. Other clicks inside the dialog fall out of
            // the switch and do nothing.
            DialogUtils.showDelDialog(this, holder , new OnClickListener() {
                @Override
                public void onClick(DialogPlus dialog, View v) {
                    switch (v.getId()) {
                        case R.id.btn_exchange:
                            String excode=et_excode.getText().toString();
                            // The code must be exactly 16 characters, counting any spaces typed. A
                            // 16-character entry is submitted and the dialog closes. A
                            // 15-character entry only shows a toast, and the dialog stays open for
                            // correction.
                            if(excode.length()==16){
                                exchange(excode);
                                dialog.dismiss();
                            }else{
                                T.showShort(mContext,"请输入正确的16位兑换码！");
                            }
                            break;
                    }
                }
            }, DialogPlus.Gravity.CENTER,header);
        }

    }

    /**
     * 向服务器提交兑换码进行兑换
     */
    private void exchange(final String excode){

        // The session id is read from preferences, defaulting to empty. A null or empty id stops
        // here with a toast, before any request is built.
        final String session_id = (String) SPUtils.get(mContext, "session_id", "");
        if(StringUtils.isNullOrEmpty(session_id)){
            T.showShort(mContext,"请先登录！");
            return;
        }

        // The callbacks run later, after the request queued below completes. They only show toasts
        // and update local data, and never reopen the dialog.
        final HPJsonRequest request = HPRequest.getJsonRequest(new IJsonRequestCallback() {
            @Override
            public void onResponse(JSONObject response) {
                // A missing or non-zero status counts as failure. optInt returns 0 for a missing
                // key, so only a status field present with a non-zero value lands in the else
                // branch.
                if (response.optInt("status") == 0) {
                    int productType = response.optInt("productType");
                    switch (productType){
                        // Product types 1 and 2 both call updateUserinfo(0), the VIP path. Type 3
                        // adds 1000 coins. Any other type, including a missing one, which optInt
                        // reads as 0, shows the failure toast.
                        case 1:
                            updateUserinfo(0);
                            T.showShort(mContext,"兑换一个月会员成功！");
                            break;
                        case 2:
                            updateUserinfo(0);
                            T.showShort(mContext,"兑换三个月会员成功！");
                            break;
                        case 3:
                            updateUserinfo(1000);
                            T.showShort(mContext,"兑换1000阅读币成功！");
                            break;
                        default:
                            T.showShort(mContext,"兑换失败！未知错误");
                            break;
                    }
                }else{
                    T.showShort(mContext,"兑换失败！未知错误");
                }
            }

            // Network and HTTP errors end here. No local user data is changed.
            @Override
            public void onErrorResponse(VolleyError error) {
                T.showShort(mContext,"兑换失败！兑换码可能错误或失效");
            }

            // The request parameters are the session id captured above, the code, and the app's
            // uid and channel id. funid is sent exactly as written.
            @Override
            public Map<String, String> getRequestParams() {
                Map<String, String> params = new HashMap<>();
                params.put("funid", "84");
                params.put("uuid", AppUtils.getUID(mContext));
                params.put("channel", AppUtils.getChannelId(mContext));
                params.put("session_id", session_id);
                params.put("excode",excode);
                return params;
            }
        }, mContext);
        // Adding the request returns at once. The dialog was already dismissed by the caller, and
        // the result only shows up later as a toast.
        ReaderApplication.getRequestQueue().add(request);

    }

    //兑换成功後用户信息数据修改
    private void updateUserinfo(int coin){
        // A new UserDao is created here. select() is expected to return the stored user; the code
        // does not check it for null.
        UserDao userDao=new UserDao(mContext);
        User currentUser = userDao.select();
        // A coin value of 0 selects the VIP path. Any other value is added to the coin balance.
        if(coin==0){
            //vip操作
            currentUser.setVip(1);
            userDao.update(currentUser);
            //vip/阅读币 兑换修改发送广播
            Intent mIntent=new Intent(ACTION_USER_UPDATE_VIP);
            sendBroadcast(mIntent);

        }else{
            //阅读币
            currentUser.setCoin(String.valueOf(Integer.parseInt(currentUser.getCoin())+coin));
            // The line above adds to the stored coin string, so "250" plus 1000 saves "1250".
            // Integer.parseInt throws NumberFormatException if the stored value is not a plain
            // integer.
            userDao.update(currentUser);
            //用户修改发送广播
            Intent mIntent=new Intent(ACTION_USER_UPDATE);
            // This action makes mBroadcastReceiver run updateUser and then presenter.upDateUser.
            // The VIP action above triggers only presenter.upDateUser.
            sendBroadcast(mIntent);

        }

    }

    @OnClick(R.id.rl_pay_record)
    void onPayRecordClicked(View view) {
        presenter.onPayRecordClicked();
    }

    @OnClick(R.id.rl_help)
    void onHelpClicked(View view){
        // Opens the shared web-view screen, passing a fixed help page through the "url" extra and
        // a title through the "title" extra.
        Intent intent =new Intent(this,WebViewActivity.class);
        intent.putExtra("url", "http://www.novelapp.example/help/apphelp.html");
        intent.putExtra("title", "帮助");
        startActivity(intent);
    }

    @OnClick(R.id.rl_feedback)
    void onFeedbackClicked(View view) {
        presenter.onFeedBackClicked();
    }

    @OnClick(R.id.rl_setting)
    void onSettingClicked(View view) {
        presenter.onSettingClicked();
    }

    @OnClick(R.id.rl_about)
    void onAboutClicked(View view) {
        presenter.onAboutClicked();
    }

    @OnClick(R.id.civ_head)
    void onHeadClicked(View view){
        presenter.onHeadClicked();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The loading overlay is only shown or hidden, never removed from the layout. The presenter
     * decides when each callback runs.
     */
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

    }

    @Override
    public void showEmptyCase() {

    }

    /**
     * Always true, so updateUserByBroad always continues on to updateUser.
     */
    @Override
    public boolean isReady() {
        return true;
    }

    /**
     * Reloads the stored user, hands it to the presenter, then redraws. It does nothing until
     * userDao is injected and tvUserName is bound, which guards against calls made before the
     * views exist.
     */
    @Override
    public void updateUserByBroad() {
        if (userDao != null && tvUserName != null) {
            user = userDao.select();
            presenter.setUser(user);
            if (isReady()) {
                updateUser();
            }
        }
    }

    /**
     * Draws from the cached user field. It does not reread userDao, so a caller must refresh that
     * field first to show new data.
     */
    @Override
    public void updateUser() {
        if (user != null) {
            llUser.setVisibility(View.VISIBLE);
            btnLogin.setVisibility(View.GONE);
            llBookCount.setVisibility(View.VISIBLE);

            // Only a vip value of exactly 1 shows the badge. Any other value hides it.
            if (user.getVip() == 1) {
                iv_vip.setImageResource(R.drawable.iv_vip_person);
                iv_vip.setVisibility(View.VISIBLE);
            } else {
                iv_vip.setVisibility(View.GONE);
            }

            // Asks the presenter for the page data. The bought and read counts arrive later
            // through showPage.
            presenter.initPage();
            tvUserName.setText(user.getUser_name());
            tvCoinCount.setText(String.format(getResources().getString(R.string.coin_count), user.getCoin()));
            // A sex value of "0" shows the man icon, and any other value shows the woman icon.
            if (user.getSex().equals("0")) {
                ivSex.setImageResource(R.drawable.man_icon);
            } else {
                ivSex.setImageResource(R.drawable.woman_icon);
            }
            // A non-null head-image path is loaded from the file through Picasso, which falls back
            // to the default image if decoding fails. If the file is missing, nothing is set, so
            // the current image stays.
            if (user.getHead_img() != null) {
                File file = new File(user.getHead_img());
                if (file.exists())
                    Picasso.with(mContext).load(file).placeholder(R.drawable.head_default).error(R.drawable.head_default).into(civHead);
            } else {
                civHead.setImageResource(R.drawable.head_default);
            }
        } else {
            // Signed-out state: shows the login button and hides the profile block and counts.
            llUser.setVisibility(View.GONE);
            btnLogin.setVisibility(View.VISIBLE);
            llBookCount.setVisibility(View.GONE);
            civHead.setImageResource(R.drawable.head_default);
        }
    }

    /**
     * Ignores the data when the views are not bound or no user is cached, such as after a
     * sign-out.
     */
    @Override
    public void showPage(PersonPage personPage) {
        if (tvCoinCount != null && user != null) {
            tvBuyCount.setText(String.valueOf(personPage.getBuy_count()));
            tvReadCount.setText(String.valueOf(personPage.getRead_count()));
        }
    }

    /**
     * Only shows a toast. No other state changes here.
     */
    @Override
    public void getPayOrderFail() {
        T.showShort(mContext, "获取订单号失败");

    }

    @Override
    public void payRequestBackFail() {
    }


    @Override
    public void dialogShowLoading() {
        commonUtil.getDialog_loading().setVisibility(View.VISIBLE);
    }

    @Override
    public void dialogHideLoading() {
        commonUtil.getDialog_loading().setVisibility(View.GONE);

    }

    /**
     * Registers both receivers. Each must be unregistered in onDestroy, or the activity leaks
     * them.
     */
    public void registerBoradcastReceiver() {

        // 动态注册BroadcastReceiver
        IntentFilter myIntentFilter = new IntentFilter();
        // 注册广播
        myIntentFilter.addAction(ACTION_USER_UPDATE);
        myIntentFilter.addAction(ACTION_USER_UPDATE_VIP);

        registerReceiver(mBroadcastReceiver, myIntentFilter);

        // A separate receiver for the message-count action. Its payload is handled in
        // mMessageBroadCast.
        registerReceiver(mMessageBroadCast, new IntentFilter("com.beltetec.reader.newui.activity.MessageBroadCast"));
    }

    // 定义广播
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        // ACTION_USER_UPDATE has no break, so after updateUser it also runs presenter.upDateUser.
        // ACTION_USER_UPDATE_VIP runs only the presenter call.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case ACTION_USER_UPDATE:
                    updateUser();
                case ACTION_USER_UPDATE_VIP:
                    presenter.upDateUser();
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Drives the unread badge from the "count" extra. For example, 3 shows "3", while 0 or a
     * missing extra hides the badge.
     */
    private BroadcastReceiver  mMessageBroadCast=new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent!=null){
                int count = intent.getIntExtra("count",0);
                if(count>0){
                    tvUnreadCount.setText(String.valueOf(count));
                    tvUnreadCount.setVisibility(View.VISIBLE);
                }else{
                    tvUnreadCount.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Exceptions from unregisterReceiver, such as when a receiver was never registered, are caught
     * and printed, so destroy still completes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(mBroadcastReceiver);
            unregisterReceiver(mMessageBroadCast);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
