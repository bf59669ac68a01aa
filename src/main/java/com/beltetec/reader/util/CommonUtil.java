/*
 * Collects app-wide helpers, most of them static. The static part reads and updates the locally
 * stored User through a fresh UserDao on each call, treating a null result from select() as logged
 * out. It also attaches drawables to text views, formats counts and distances, and turns ad and
 * push actions into activity launches. Ad clicks and push taps both end in reportSingleEvent,
 * which serialises the event with Gson and hands it to BookRequestHelper.reportUserEvent. The
 * instance part keeps payment-dialog state: view references, a listener, the order amount and a
 * 90-second verification-code timer that swaps the countdown text back to the request button when
 * it ends.
 */
package com.beltetec.reader.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andreabaccega.widget.FormEditText;
import com.google.gson.Gson;
import com.selvobex.reader.core.utils.Tip;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnBackPressListener;
import com.qz.reader.R;
import com.squareup.picasso.Picasso;
import com.beltetec.reader.config.Constants;
import com.beltetec.reader.domain.bookclass.BookType;
import com.beltetec.reader.domain.select.Poster;
import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.newui.activity.BookPlazaActivity;
import com.beltetec.reader.newui.activity.BookReviewActivity;
import com.beltetec.reader.newui.activity.JifenStoreActivity;
import com.beltetec.reader.newui.activity.MainNewUIActivity;
import com.beltetec.reader.newui.activity.MineMessageActivity;
import com.beltetec.reader.newui.activity.OpenVipActivity;
import com.beltetec.reader.newui.activity.WebViewActivity;
import com.beltetec.reader.newui.bean.BaseResopnse;
import com.beltetec.reader.newui.bean.ReportEvent;
import com.beltetec.reader.newui.bean.SignResponse;
import com.beltetec.reader.newui.bean.event.SignSuccessEvent;
import com.beltetec.reader.newui.widget.cornerdialog.SignSuccessDialog;
import com.beltetec.reader.support.BookRequestHelper;
import com.beltetec.reader.support.UserRequestHelper;
import com.beltetec.reader.support.http.DataError;
import com.beltetec.reader.support.http.IResponseCallBack;
import com.beltetec.reader.ui.activity.BookDetailActivity;
import com.beltetec.reader.ui.activity.BookListActivity;
import com.beltetec.reader.ui.activity.LoginNewActivity;
import com.beltetec.reader.ui.activity.PaymentActivity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class CommonUtil {
    private String TAG = "CommonUtil";
    private RelativeLayout dialog_SecondView;
    private TextView secondView_tv_rmb;
    private FrameLayout dialog_loading;
    private FormEditText etPhoneNumber;//手机号输入框
    private Button btn_obtain_auth_code;//获取验证码按钮
    private TextView tv_count_down;//倒计时
    private FormEditText et_auth_code;//验证码输入框
    public PayOnclickListener payOnclickListener;
    private int type;
    /**
     * Order amount in hundredths of a yuan, since setDialogSecondView divides it by 100.
     */
    private int sAmt = 0;

    public void setsAmt(int sAmt) {
        this.sAmt = sAmt;
    }

    public FrameLayout getDialog_loading() {
        return dialog_loading;
    }

    public Button getBtn_obtain_auth_code() {
        return btn_obtain_auth_code;
    }

    public TextView getTv_count_down() {
        return tv_count_down;
    }

    public RelativeLayout getDialog_SecondView() {
        return dialog_SecondView;
    }

    public FormEditText getEtPhoneNumber() {
        return etPhoneNumber;
    }

    public FormEditText getEt_auth_code() {
        return et_auth_code;
    }

    public void showDialog(Context context) throws JSONException {
    }

    public void setPayOnclickListener(PayOnclickListener payOnclickListener) {
        this.payOnclickListener = payOnclickListener;
    }

    /**
     * 设置订单的 金额总数
     */
    public void setDialogSecondView() {
        // Integer division drops the fraction, e.g. sAmt 1999 gives 19 and the label reads 19元.
        String sAmts = sAmt / 100 + "";
        secondView_tv_rmb.setText(sAmts + "元");
    }

    /**
     * 去掉全角和半角空格，删除【】中的内容及括号本身
     *
     * @param temp
     * @return
     */
    public static String formatDescription(String temp) {

        try {
            // Null or empty input is returned unchanged.
            if (!TextUtils.isEmpty(temp)) {
                // The first replace removes the full-width ideographic space, the second the ASCII
                // space.
                temp = temp.replace("　", "");
                temp = temp.replace(" ", "");

                // Both .* are greedy, so only the text between the last 【 and the last 】 after it
                // is deleted; earlier pairs just lose their brackets, e.g. a【b】c【d】e becomes
                // a【b】c【】e and then abcde.
                String reg = "(.*\\【).*(\\】.*)";
                temp = temp.replaceAll(reg, "$1$2");
                temp = temp.replace("【", "");
                temp = temp.replace("】", "");
            }
        } catch (Exception e) {
        }

        return temp;
    }

    /**
     * Callbacks a payment dialog hands to its host; pay receives the chosen pay type together with
     * the open DialogPlus.
     */
    public interface PayOnclickListener {
        void pay(int payType, DialogPlus dialogPlus);

        void submitResult();

        void getVetifyCode();

        void cancle();
    }

    public interface HpaySdkListener {
        public void payResult(int code);
    }



    /**
     * Closes the dialog and hides the second view; it relies on dialog_SecondView having been set
     * first.
     */
    OnBackPressListener backPressListener = new OnBackPressListener() {
        @Override
        public void onBackPressed(DialogPlus dialogPlus) {
            dialogPlus.dismiss();
            dialog_SecondView.setVisibility(View.GONE);
        }
    };

    // 验证码倒计时，90秒
    public CountDownTimer timer = new CountDownTimer(90000L, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left, e.g. 45500 ms remaining prints 45秒.
            tv_count_down.setText(millisUntilFinished / 1000L + "秒");
        }

        @Override
        public void onFinish() {
            // When the 90 seconds run out, the countdown is hidden and the request button shown
            // again, but only if both views exist.
            if (tv_count_down != null && getBtn_obtain_auth_code() != null) {
                tv_count_down.setVisibility(View.GONE);
                btn_obtain_auth_code.setVisibility(View.VISIBLE);
            }
        }
    };

	/* -------------------------- 以下是各种工具类方法 ---------------------------------- */

    public static String trim(String str) {
        // Null stays null; otherwise leading and trailing whitespace is removed.
        if (str != null) {
            return str.trim();
        }
        return str;
    }

    /**
     * 根据Android SDK版本加载图片
     *
     * @param context
     * @param id
     * @return
     */
    public final static Drawable getDrawable(Context context, int id) {
        // From API 21 ContextCompat resolves the drawable; earlier levels call
        // Resources.getDrawable(int) directly.
        if (Build.VERSION.SDK_INT >= 21) {
            return ContextCompat.getDrawable(context, id);
        } else {
            return context.getResources().getDrawable(id);
        }
    }

    /**
     * 加载图片并按其最小宽高设置边界
     *
     * @param context
     * @param id
     * @return
     */
    public static Drawable getBoundsDrawable(Context context, int id) {
        Drawable drawable = getDrawable(context, id);
        // setCompoundDrawables draws with whatever bounds a drawable already has, so without these
        // bounds the image would take no space.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    /**
     * 对TextView  设置不同方位的图片
     *
     * @param tv
     */
    public static void setDrawableLeft(Context context, int id, TextView tv) {
        // Each of these four setters replaces all compound drawables, so the other three sides are
        // cleared.
        tv.setCompoundDrawables(getBoundsDrawable(context, id), null, null, null);
    }

    public static void setDrawableRight(Context context, int id, TextView tv) {
        tv.setCompoundDrawables(null, null, getBoundsDrawable(context, id), null);
    }

    public static void setDrawableTop(Context context, int id, TextView tv) {
        tv.setCompoundDrawables(null, getBoundsDrawable(context, id), null, null);
    }

    public static void setDrawableBottom(Context context, int id, TextView tv) {
        tv.setCompoundDrawables(null, null, null, getBoundsDrawable(context, id));
    }

    public static String getHeadImg(Context context) {
        UserDao userDao = new UserDao(context);
        // select() runs twice here, once for the null check and once for the value; with no stored
        // user the result is an empty string.
        return userDao.select() != null ? userDao.select().getHead_img() : "";
    }

    public static String getGander(Context context) {
        UserDao userDao = new UserDao(context);
        return userDao.select() != null ? userDao.select().getSex() : "";
    }

    public static int getUID(Context context) {
        UserDao userDao = new UserDao(context);
        // Returns 0 when no user is stored.
        return userDao.select() != null ? userDao.select().getSuserid() : 0;
    }

    public static int getCoin(Context context) {
        UserDao userDao = new UserDao(context);
        User user = userDao.select();
        if (user != null) {
            try {
                // Coin is stored as text; a value that does not parse, such as 12a, falls through
                // to 0 just like a missing user.
                return Integer.parseInt(user.getCoin());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public static void updateUnread(Context context, int numb) {
        UserDao userDao = new UserDao(context);
        User user = userDao.select();
        // With no stored user nothing is written.
        if (user != null) {
            user.setUnread(numb);
            userDao.update(user);
        }
    }

    public static int getCouponRead(Context context) {
        UserDao userDao = new UserDao(context);
        User user = userDao.select();
        if (user != null) {
            try {
                return user.getCoupon_read();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public static void updateCouponRead(Context context, int numb) {
        UserDao userDao = new UserDao(context);
        User user = userDao.select();
        if (user != null) {
            user.setCoupon_read(numb);
            userDao.update(user);
        }
    }

    public static User getUser(Context context) {
        UserDao userDao = new UserDao(context);
        return userDao.select();
    }

    /**
     * A stored user counts as logged in; with doLogin the login screen is started, but the method
     * still returns false at once without waiting for its outcome.
     */
    public static boolean isLogin(final Context mContext, boolean doLogin) {
        UserDao userDao = new UserDao(mContext);
        if (userDao.select() == null) {
            if (doLogin) {
                Intent intent = new Intent(mContext, LoginNewActivity.class);
                mContext.startActivity(intent);
            }
            return false;
        }
        return true;
    }

    public static boolean isAutoBuyChapter(Context context) {
        // Reads the buy_not_mention preference, passing false as the default.
        return (boolean) SPUtils.get(context, "buy_not_mention", false);
    }

    public static void adClick(Poster poster, Context mContext) {
        if (poster == null || mContext == null) return;
        // Trims the action on the poster itself, so the caller's object keeps the trimmed value.
        poster.setAction(CommonUtil.trim(poster.getAction()));
        // Action ids not listed here open nothing but are still reported below.
        switch (poster.getAction_id()) {
            case 1: // 链接
                jumpAD(poster.getAction(), mContext);
                break;
            case 2: // 跳转某本详情
                Intent intent2 = BookDetailActivity.getLaunchIntent(mContext, poster.getAction());
                mContext.startActivity(intent2);
                break;
            case 4: // 充值
                if (isLogin(mContext, true)) {
                    int amount1 = 0;
                    try {
                        // An action that is not a number, e.g. an empty string or null, leaves the
                        // amount at 0.
                        amount1 = Integer.parseInt(poster.getAction());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    PaymentActivity.launchIntent(mContext, amount1);
                }
                break;
            case 5: // tag
                BookType tag = new BookType(poster.getAction(), "书籍", 2);
                Intent intent3 = BookListActivity.getLaunchIntent(mContext, tag);
                mContext.startActivity(intent3);
                break;
            case 6: // vip
                if (isLogin(mContext, true)) {
                    int amount2 = 0;
                    try {
                        amount2 = Integer.parseInt(poster.getAction());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    OpenVipActivity.launchIntent(mContext, amount2);
                }
                break;
            case 7: // 网页
                WebViewActivity.launchActivity(mContext, "", poster.getAction());
                break;
            case 9: // 签到
                doSign(mContext);
                break;
        }
        // Reported with action 3 and type 1 after every click with a poster and context, including
        // clicks redirected to login.
        reportSingleEvent(mContext, 3, 1, "广告点击:" + poster.getAd_name(), "actionId=" + poster.getAction_id() + ",action=" + poster.getAction());
    }

    public static void doSign(final Context context) {
        // A null response or a network error gives the sign_fail text, a non-zero status shows the
        // server message, and status 0 with item type -1 means the user already signed today.
        UserRequestHelper.signNew(context, new IResponseCallBack<SignResponse>() {
            @Override
            public void onResponse(SignResponse response) {
                if (response != null) {
                    if (response.getStatus() == 0) {
                        // Status 0 with no item shows nothing.
                        if (response != null && response.getItem() != null) {
                            if (response.getItem().getType() == -1) {
                                Tip.show(context.getResources().getString(R.string.sign_repeat_today));
                            } else {
                                // Any other item type counts as success; the dialog is shown
                                // before setData fills it, and a SignSuccessEvent is posted on the
                                // default EventBus.
                                SignSuccessDialog dialog = new SignSuccessDialog(context);
                                dialog.show();
                                dialog.setData(response.getItem());
                                EventBus.getDefault().post(new SignSuccessEvent());
                            }
                        }
                    } else {
                        Tip.show(response.getMsg());
                    }
                } else {
                    Tip.show(context.getResources().getString(R.string.sign_fail));
                }

            }

            @Override
            public void onErrorResponse(DataError error) {
                Tip.show(context.getResources().getString(R.string.sign_fail));
            }
        });
    }

    public static void jumpAD(String url, Context context) {
        try {
            if (url == null || url.length() < 1) {
                return;
            }
            Uri uri = Uri.parse(url);
            // Opens the URL with ACTION_VIEW in whatever app handles it; failures such as no app
            // to handle it are caught and printed.
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            context.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static boolean checkURL(String mURL) {
        boolean flag = false;
        URL url = null;
        HttpURLConnection con = null;
        // This is a blocking network call; on Android's main thread it throws
        // NetworkOnMainThreadException, which the last catch turns into false.
        try {
            url = new URL(mURL);

            // An ftp URL yields a connection that is not an HttpURLConnection; the cast then fails
            // and the result is false.
            con = (HttpURLConnection) url
                    .openConnection();

            int state = con.getResponseCode();
            System.out.println(">>>>>>>>>>>>>>>> " + state + " <<<<<<<<<<<<<<<<<<");
            // Only status 200 counts as reachable; any other code gives false.
            if (state == 200) {
                flag = true;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (con != null) {
                // Disconnecting in finally releases the connection on every path.
                con.disconnect();
            }
        }

        return flag;
    }

    /** The first URL in input, or null when it holds none. */
    public static String getCompleteUrl(String input) {
        Pattern p = Pattern
                .compile(
                        "((http|ftp|https)://)(([a-zA-Z0-9\\._-]+\\.[a-zA-Z]{2,6})|([0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}))(:[0-9]{1,4})*(/[a-zA-Z0-9\\&%_\\./-~-]*)?",
                        Pattern.CASE_INSENSITIVE);
        Matcher matcher = p.matcher(input);
        return matcher.find() ? matcher.group() : null;
    }

    public static int getHeadResId(Context context) {
        UserDao userDao = new UserDao(context);
        User user = userDao.select();
        // No stored user falls back to the girl avatar.
        return user != null ? getHeadResId(context, user.getSex()) : R.drawable.icon_girl_head;
    }

    public static void setUserAvatar(Context context, ImageView mUserAvatar) {
        UserDao userDao = new UserDao(context);
        User user = userDao.select();
        int defaultImg = getHeadResId(context);
        if (user != null) {
            if (!StringUtils.isNullOrEmpty(user.getHead_img())) {
                // Picasso shows the gender default while loading and when the download fails.
                Picasso.with(context).load(user.getHead_img()).placeholder(defaultImg).error(defaultImg).into(mUserAvatar);
            } else {
                mUserAvatar.setImageResource(defaultImg);
            }
        } else {
            mUserAvatar.setImageResource(defaultImg);
        }
    }

    public static int getHeadResId(Context context, String sex) {
        // Only the string 0 selects the boy avatar; null and every other value give the girl
        // avatar.
        return sex != null && sex.equals("0") ? R.drawable.icon_boy_head : R.drawable.icon_girl_head;
    }

    public static String getEndType(int op) {
        // The int is turned into text, so 1 reads 连载 and any other number reads 完结.
        return getEndType(op + "");
    }

    public static String getEndType(String op) {
        return op.equals("1") ? "连载" : "完结";
    }

    public static String getWords(int g) {
        // Counts above 10000 are shown in units of 万 with the remainder dropped, e.g. 25800 gives
        // 2万字, while exactly 10000 prints 10000字.
        return g > 10000 ? (g / 10000) + "万字" : (g) + "字";
    }

    public static String getWords(String g) {
        try {
            return getWords(Integer.parseInt(g));
        } catch (Exception e) {
            e.printStackTrace();
            // Text that is not a whole number, such as 1.5万, yields 0字.
            return "0字";
        }
    }

    public static String getDistance(double dis) {
        // Distances in km above 1 keep two decimals, e.g. 1.5 gives 1.50km; up to 1 they are shown
        // as rounded metres, e.g. 0.4567 gives 457m and 1 gives 1000m.
        if (dis > 1) {
            return String.format("%.2f", dis) + "km";
        }
        return String.format("%.0f", dis * 1000) + "m";
    }

    /**
     * 更新用户信息
     * @param context
     * @param user
     * @return
     */
    public static boolean updateUser(Context context, User user) {
        boolean result = false;
        UserDao userDao = new UserDao(context);
        User oldUser = userDao.select();
        // Copies only the listed account fields onto the stored record, so others such as the head
        // image and user id keep their stored values; when either user is missing it writes
        // nothing and returns false.
        if (oldUser != null && user != null) {
            oldUser.setCoin(user.getCoin());
            oldUser.setVip(user.getVip());
            oldUser.setDuedate(user.getDuedate());
            oldUser.setSex(user.getSex());
            oldUser.setUser_name(user.getUser_name());
            oldUser.setAcc_type(user.getAcc_type());
            oldUser.setCoupon_read(user.getCoupon_read());
            oldUser.setUnread(user.getUnread());
            oldUser.setUnread_review(user.getUnread_review());
            oldUser.setPoint(user.getPoint());
            userDao.update(oldUser);
            result = true;
        }
        return result;
    }

    public static void showInput(Context mContext, EditText inputEditText) {
        InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
        inputManager.showSoftInput(inputEditText, InputMethodManager.SHOW_FORCED);
    }

    public static void hideInput(Context mContext, EditText editText) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the field's window token, so the view must be attached for the keyboard to close.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void setText(TextView textView, String text) {
        // Text that StringUtils.isNullOrEmpty rejects hides the view entirely instead of showing
        // an empty line.
        if (!StringUtils.isNullOrEmpty(text)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    public static boolean isGrant(int[] grantResults) {
        boolean granted = false;
        // True only for a non-empty array whose every entry is PERMISSION_GRANTED; null or empty
        // results count as denied, and the first denial returns at once.
        if (grantResults != null && grantResults.length > 0) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    //有未通过的
                    return granted;
                }
            }
            //都通过
            granted = true;
        }
        return granted;
    }

    public static void setNickNameColor(TextView mUserNickName, String vip) {
        // Only the vip string 1 gets the main frame colour; anything else, including null, gets
        // grey.
        if (!StringUtils.isNullOrEmpty(vip) && vip.equals("1")) {
            mUserNickName.setTextColor(Constants.COLOR_MAIN_FRAME);
        } else {
            mUserNickName.setTextColor(Constants.COLOR_TEXT_GRAY);
        }
    }

    public static int getServiceGender(Context context) {
        // Reads user_like_selected with 1 as the default and sends 3 in its place; other stored
        // values pass through, e.g. 2 stays 2.
        int gender = (int) SPUtils.get(context, "user_like_selected", 1);
        if (gender == 1) {
            gender = 3;
        }
        return gender;
    }

    public static void reportSingleEvent(Context context, int action, int type, String page, String detail) {
        // Wraps one event stamped with the current time in a single-element list, so it goes
        // through the same path as batch reports.
        ReportEvent event = new ReportEvent();
        event.setTime(System.currentTimeMillis());
        event.setType(type);
        event.setPage(page);
        event.setDetail(detail);
        event.setAction(action);
        List<ReportEvent> list = new ArrayList<>();
        list.add(event);
        reportEvent(context, list);
    }

    public static void reportEvent(final Context mContext, List<ReportEvent> list) {
        // The list is sent as a JSON array; both callbacks are empty, so the outcome of the report
        // is ignored.
        String jsonStr = new Gson().toJson(list);
        BookRequestHelper.reportUserEvent(mContext, new IResponseCallBack<BaseResopnse>() {

            @Override
            public void onResponse(BaseResopnse response) {

            }

            @Override
            public void onErrorResponse(DataError error) {
            }
        }, jsonStr);
    }

    public static void dealNoticeCustomAction(final Context context, int actionId, String action) {
        // Ids outside 1 to 9 are dropped before anything is launched or reported.
        if (actionId < 1 || actionId > 9) {
            return;
        }
        action = CommonUtil.trim(action);
        boolean canStart = true;
        Intent intent = new Intent();
        switch (actionId) {
            case 1:
                intent.setClass(context, MainNewUIActivity.class);
                intent.putExtra("currpage", 0);
                break;
            case 2:
                // Ids 2 and 3 replace the empty intent with the one the target screen builds.
                intent = BookDetailActivity.getLaunchIntent(context, action);
                break;
            case 3:
                intent = WebViewActivity.getLaunchIntent(context, "", action);
                break;
            case 4:
                // Payment and VIP screens need a login; without one, isLogin opens the login
                // screen and nothing else starts or is reported.
                if (!isLogin(context, true)) {
                    canStart = false;
                } else {
                    int amount1 = 0;
                    try {
                        amount1 = Integer.parseInt(action);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    intent.setClass(context, PaymentActivity.class);
                    intent.putExtra("amount", amount1);
                }
                break;
            case 5:
                if (!isLogin(context, true)) {
                    canStart = false;
                } else {
                    int amount2 = 0;
                    try {
                        amount2 = Integer.parseInt(action);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    intent.setClass(context, OpenVipActivity.class);
                    intent.putExtra("amount", amount2);
                }
                break;
            case 6:
                intent.setClass(context, MineMessageActivity.class);
                break;
            case 7://积分商城
                intent.setClass(context, JifenStoreActivity.class);
                break;
            case 8:
                intent.setClass(context, BookPlazaActivity.class);
                break;
            case 9:
                intent.setClass(context, BookReviewActivity.class);
                break;
        }
        if (canStart) {
            // setFlags replaces any flags the built intents carried; a new task is required when
            // the context is not an Activity, such as a push receiver.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // Reported with action 8 and type 2 only for screens actually started.
            reportSingleEvent(context, 8, 2, "推送点击", "actionId=" + actionId + ",action=" + action);
        }
    }

    /**
     * Determine if current thread is main thread
     *
     * @return
     */
    public static boolean isOnMainThread() {
        // True when the caller runs on the thread that owns the main Looper.
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }
}
