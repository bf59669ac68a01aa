/*
 * Logs a user in with a phone number and an SMS code, or through WeChat, QQ or Sina via the UMeng
 * share SDK. For the code path, requestCode checks the number, starts a 120-second countdown that
 * locks the request button, and asks the server for a code; text watchers on both fields call
 * login automatically once the inputs look complete. Each social button runs OAuth verification,
 * then fetches the platform profile, builds a LoginUser and passes it to thridLogin. Both paths
 * end in loginSuccess, which reads the shared loginType field to update settings and choose the
 * next screen. onActivityResult forwards results to UMShareAPI, and onDestroy cancels the
 * countdown.
 */
package com.beltetec.reader.newui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvobex.reader.core.utils.Tip;
import com.qz.reader.R;
import com.beltetec.reader.app.ReaderApplication;
import com.beltetec.reader.config.Constants;
import com.beltetec.reader.domain.login.LoginUser;
import com.beltetec.reader.domain.login.interactor.GetAuthCode;
import com.beltetec.reader.domain.login.interactor.SubmitThirdLogin;
import com.beltetec.reader.domain.setting.Setting;
import com.beltetec.reader.domain.setting.dao.SettingDao;
import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.support.LoginRequestHelper;
import com.beltetec.reader.support.http.DataError;
import com.beltetec.reader.support.http.IResponseCallBack;
import com.beltetec.reader.util.FontUtil;
import com.beltetec.reader.util.SPUtils;
import com.beltetec.reader.util.StringUtils;
import com.umeng.socialize.Config;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.json.JSONObject;
import com.beltetec.reader.ui.fragment.login.LoginFragment;

public class LoginAccountActivity extends BaseActivity {

    @InjectView(R.id.et_account)
    EditText etAccount;
    @InjectView(R.id.et_code)
    EditText etCode;
    @InjectView(R.id.tv_request_code)
    TextView tvRequestCode;
    @InjectView(R.id.img_back)
    ImageView imgBack;
    /**
     * Reassigned on each code request and cancelled in onDestroy, so its callbacks do not touch
     * views after the activity is gone.
     */
    private TimeCount timeCount;
    /**
     * Set to "Default", "wechat", "qq" or "sina" just before loginSuccess runs; it stays empty
     * until a login path sets it.
     */
    private String loginType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_account_layout);
        // Must follow setContentView so the injected ids resolve against the inflated layout.
        ButterKnife.inject(this);
        initPubliceView();
        initContent();
    }

    private void initContent() {
        // API 23 and later get a transparent status bar with its text color adjusted; older
        // versions get the solid main-frame color.
        if (Build.VERSION.SDK_INT >= 23) {
            setStatusBar(Constants.COLOR_TRANSPARENT);
            setStatusBarTextColor(null, true);
        } else {
            setStatusBar(Constants.COLOR_MAIN_FRAME);
        }
        FontUtil.setTypeface(2, etAccount, etCode);

        tvRequestCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestCode();
            }
        });
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Submits each time the code length becomes exactly 6, e.g. when the sixth digit
                // is typed or six characters are pasted; typing a seventh does not submit, but
                // deleting back to six does.
                if (editable.length() == 6) {
                    login();
                }
            }
        });
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Covers the case where the code was entered first: when the number reaches 11
                // characters, login runs only if the number passes checkPhone and the current code
                // passes checkCode.
                if (editable.length() == 11) {
                    if (StringUtils.checkPhone(editable.toString()) && StringUtils.checkCode(etCode.getText().toString().trim())) {
                        login();
                    }

                }

            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * checkMobile returns an empty string for a valid number and otherwise a message, which is
     * shown instead of sending a request.
     */
    private void requestCode() {
        String userName = etAccount.getText().toString().trim();
        String teMessage = StringUtils.checkMobile(userName);
        if (!teMessage.equals("")) {
            Tip.show(teMessage);
        } else {
            // 120000 ms total with 1000 ms ticks: the label counts down once per second and
            // onFinish unlocks the button after two minutes.
            timeCount = new TimeCount(120000, 1000);
            timeCount.start();
            // The button is locked before the request is sent, so repeat taps do nothing during
            // the countdown, even if the request fails.
            tvRequestCode.setClickable(false);
            LoginRequestHelper.obtainAuthCode(new GetAuthCode.Callback() {
                @Override
                public void onAuthCodeLode(JSONObject ret) {
                    if (ret != null) {
                        // status 0 means the server sent the code; any other status shows the
                        // server's msg, and a null body or connection error shows a generic
                        // failure.
                        if (ret.optInt("status") == 0) {
                            Tip.show("获取验证码成功！");
                        } else {
                            Tip.show(ret.optString("msg"));
                        }
                    } else {
                        Tip.show("获取验证码失败");
                    }
                }

                @Override
                public void onConnectionError() {
                    Tip.show("获取验证码失败");
                }
            }, etAccount.getText().toString().trim(), mContext);


        }
    }

    /**
     * Checks the phone number again because the text watchers can call this directly; the code
     * itself is sent as typed and the server's verdict arrives in loginSuccess.
     */
    private void login() {
        final String userName = etAccount.getText().toString().trim();
        String passWord = etCode.getText().toString().trim();
        String teMessage = StringUtils.checkMobile(userName);
        if (!teMessage.equals("")) {
            Tip.show(teMessage);
        } else {
            showLoadingBar();

            LoginRequestHelper.loginByCode(mContext, userName, passWord, new IResponseCallBack<User>() {
                @Override
                public void onResponse(User response) {
                    hideLoadingBar();
                    // loginType is set only once a response arrives, so loginSuccess records
                    // "Default" for this path.
                    loginType = "Default";
                    loginSuccess(response);
                }

                @Override
                public void onErrorResponse(DataError error) {
                    hideLoadingBar();
                    Tip.show("登录失败");
                }
            });


        }
    }

    /**
     * Shared end point for the code and third-party paths: a null response or a non-zero status
     * shows an error and stays on this screen; status 0 sends a broadcast, sets the result,
     * updates the stored login type, opens the next screen and finishes.
     */
    private void loginSuccess(User response) {
        // Written before the response is checked, so it is stored even when the login fails.
        SPUtils.put(mContext, "curr_version", "210000");
        if (response != null) {
            if (response.getStatus() == 0) {
                Tip.show("登录成功");
                Intent mIntent = new Intent("用户修改");
                sendBroadcast(mIntent);
                // RESULT_GUIDE tells the calling screen that a login succeeded.
                setResult(LoginFragment.RESULT_GUIDE);
                // The previous login type must be read before setLogin_type overwrites it, because
                // it decides the next screen; with no settings row it stays empty.
                String previousLoginType = "";
                SettingDao settingDao = new SettingDao(mContext);
                Setting setting = settingDao.select();
                if (setting != null) {
                    previousLoginType = setting.getLogin_type();
                    setting.setLogin_type(loginType);
                }

                // A previous type of "new" in any letter case goes to HomeActivity; an empty or
                // any other value, e.g. "wechat", goes to MainNewUIActivity and clears the other
                // activities.
                if (StringUtils.isNullOrEmpty(previousLoginType) || !previousLoginType.toLowerCase().equals("new")) {
                    startActivity(new Intent(mContext, MainNewUIActivity.class));
                    ReaderApplication.getInstance().clearOtherActivity();
                } else {
                    startActivity(new Intent(mContext, HomeActivity.class));
                }

                SPUtils.put(mContext, "is_first_launch_1.5", false);

                // Saves the new login type set on the settings row above, but only when a login
                // path has set loginType.
                if (!StringUtils.isNullOrEmpty(loginType)) {
                    settingDao.update(setting);
                }
                finish();
            } else {
                Tip.show(response.getMsg());
            }
        } else {
            Tip.show("登录失败");
        }
    }


    /**
     * Two-step flow: doOauthVerify authorizes the app, then getPlatformInfo fetches the profile
     * inside its onComplete. Config.isNeedAuth is set to true before each verify. Cancelling
     * either step does nothing and shows no message.
     */
    @OnClick(R.id.img_wechat)
    void onWetchatloginClicked(View view) {
        UMShareAPI mShareAPI = UMShareAPI.get(mContext);
        Config.isNeedAuth = true;
        mShareAPI.doOauthVerify(mContext, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

                UMShareAPI.get(mContext).getPlatformInfo(mContext, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        LoginUser loginUser = new LoginUser();
                        // WeChat's user id is read from "openid"; the QQ and Sina handlers read
                        // "uid".
                        loginUser.setUserid(map.get("openid"));
                        loginUser.setNickname(map.get("name"));
                        loginUser.setAccountType("wechat");
                        loginUser.setAvatar(map.get("iconurl"));
                        // Must be set before thridLogin so loginSuccess records which platform was
                        // used.
                        loginType = "wechat";
                        thridLogin(loginUser);
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        Toast.makeText(mContext, "获取用户信息失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {

                    }
                });
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Toast.makeText(mContext, "授权失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });
    }

    /**
     * Same two-step flow as the WeChat handler, for QQ.
     */
    @OnClick(R.id.img_qq)
    void onQqloginClicked(View view) {
        UMShareAPI mShareAPI = UMShareAPI.get(mContext);
        Config.isNeedAuth = true;
        mShareAPI.doOauthVerify(mContext, SHARE_MEDIA.QQ, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

                UMShareAPI.get(mContext).getPlatformInfo(mContext, SHARE_MEDIA.QQ, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        LoginUser loginUser = new LoginUser();
                        loginUser.setUserid(map.get("uid"));
                        loginUser.setNickname(map.get("name"));
                        loginUser.setAccountType("qq");
                        loginUser.setAvatar(map.get("iconurl"));
                        loginType = "qq";
                        thridLogin(loginUser);
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        Toast.makeText(mContext, "获取用户信息失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {

                    }
                });
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Toast.makeText(mContext, "授权失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });
    }

    /**
     * Same two-step flow as the WeChat handler, for Sina.
     */
    @OnClick(R.id.img_sina)
    void onSinaloginClicked(View view) {
        UMShareAPI mShareAPI = UMShareAPI.get(mContext);
        Config.isNeedAuth = true;
        mShareAPI.doOauthVerify(mContext, SHARE_MEDIA.SINA, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

                UMShareAPI.get(mContext).getPlatformInfo(mContext, SHARE_MEDIA.SINA, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        LoginUser loginUser = new LoginUser();
                        loginUser.setUserid(map.get("uid"));
                        loginUser.setNickname(map.get("name"));
                        loginUser.setAccountType("sina");
                        loginUser.setAvatar(map.get("iconurl"));
                        loginType = "sina";
                        thridLogin(loginUser);
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        Toast.makeText(mContext, "获取用户信息失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {

                    }
                });
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Toast.makeText(mContext, "授权失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });
    }

    /**
     * Sends the profile built by a social handler; a server reply goes to loginSuccess, which
     * handles null and failed statuses, while a connection error only hides the loading bar and
     * shows a failure tip.
     */
    private void thridLogin(LoginUser loginUser) {
        showLoadingBar();
        LoginRequestHelper.thirdpartyLogin(new SubmitThirdLogin.Callback() {

            @Override
            public void onLoginSubmit(User response) {
                hideLoadingBar();
                loginSuccess(response);
            }

            @Override
            public void onConnectionError() {
                hideLoadingBar();
                Tip.show("登录失败");
            }
        }, loginUser, mContext);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to UMShareAPI, which is how the authorization screens opened
        // by doOauthVerify report back to the listeners above.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Null when no code was ever requested on this screen.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }


    /**
     * Drives the code-request button: it shows the seconds left while locked and unlocks the
     * button when the time runs out.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }


        @Override
        public void onFinish() {//计时完毕时触发
            tvRequestCode.setClickable(true);
            tvRequestCode.setText("获取验证码");
        }


        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Integer division drops the fraction, e.g. 119600 ms left shows 119.
            tvRequestCode.setText("重新获取" + millisUntilFinished / 1000);
        }

    }

}
