/*
 * Logs a user in by phone number and SMS code, as a visitor, or through WeChat, QQ or Sina, and
 * also opens two other login screens and acts on their results. The phone path checks the input
 * here before handing the request to the presenter; the LoginPresenter.View methods at the bottom
 * of the class show the outcome. hasBack is read once in onCreate and decides both the title bar
 * and what loginSuccess does afterwards. timeCount is shared by obtainAuthCode, showGetCodeError
 * and onDestroy, and stays null until a code is first requested.
 */
package com.beltetec.reader.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selvobex.reader.core.utils.Tip;
import com.qz.reader.R;
import com.beltetec.reader.domain.login.LoginUser;
import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.newui.activity.LoginAccountActivity;
import com.beltetec.reader.ui.fragment.login.LoginFragment;
import com.beltetec.reader.ui.presenter.login.LoginPresenter;
import com.beltetec.reader.ui.presenter.login.LoginUIModule;
import com.beltetec.reader.util.CommonUtil;
import com.beltetec.reader.util.SPUtils;
import com.beltetec.reader.util.StringUtils;
import com.umeng.socialize.Config;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 登录: phone number and SMS code (funid 6, then 136), visitor login, WeChat / QQ / Sina through
 * the Umeng SDK, code login on LoginAccountActivity, and account + password on LoginActivity.
 * Opened at launch it offers "跳过" to the home; opened with the "hasback" extra (switch account,
 * log out) it takes the stored user offline, has a back button and returns to its caller after a
 * login.
 */
public class LoginNewActivity extends BaseActivity implements LoginPresenter.View {
    /**
     * Tells onActivityResult which screen returned, because a login reported by each screen is
     * handled differently.
     */
    private static final int REQUEST_ACCOUNT_LOGIN = 100;
    private static final int REQUEST_PASSWORD_LOGIN = 101;
    /**
     * Supplied by injection; getModules adds LoginUIModule to the graph for it.
     */
    @Inject
    LoginPresenter presenter;
    private EditText etPhone;
    private EditText etCode;
    private TextView tvGetCode;
    private CountDownTimer timeCount;
    private boolean hasBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new);
        initPubliceView();
        // A missing extra means false, which is the launch case: the skip button is shown and the
        // home opens after login.
        hasBack = getIntent().getBooleanExtra("hasback", false);
        // With no stored user there is nothing to log out. Otherwise the user is marked offline,
        // the saved session id is dropped, and the "用户修改" broadcast lets listening screens notice
        // the change.
        if (hasBack && CommonUtil.getUser(mContext) != null) {
            new UserDao(mContext).offline();
            SPUtils.remove(mContext, "session_id");
            sendBroadcast(new Intent("用户修改"));
        }
        // Registers this screen as the presenter's view before initialize is called.
        presenter.setView(this);
        presenter.initialize();
        initContent();
    }

    private void initContent() {
        initTitleBar("登录");
        // At launch there is no screen to go back to, so the back arrow is hidden. 跳过 tells the
        // presenter and closes without setting a result.
        if (!hasBack) {
            findViewById(R.id.iv_back).setVisibility(View.GONE);
            TextView tvSkip = (TextView) findViewById(R.id.tv_right_text);
            tvSkip.setText("跳过");
            tvSkip.setVisibility(View.VISIBLE);
            tvSkip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.onNotLoginClicked();
                    finish();
                }
            });
        }
        etPhone = (EditText) findViewById(R.id.et_login_phone);
        etCode = (EditText) findViewById(R.id.et_login_code);
        tvGetCode = (TextView) findViewById(R.id.tv_login_get_code);
        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                obtainAuthCode();
            }
        });
        findViewById(R.id.btn_login_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginByPhone();
            }
        });
        // The account screen (code, password and third-party login) opens the next screen itself
        // and reports a login back here.
        findViewById(R.id.tv_login_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(mContext, LoginAccountActivity.class), REQUEST_ACCOUNT_LOGIN);
            }
        });
        findViewById(R.id.tv_login_account).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A login reported by this screen leads here into loginSuccess. That differs from
                // the account screen, whose result only closes this one.
                startActivityForResult(new Intent(mContext, LoginActivity.class), REQUEST_PASSWORD_LOGIN);
            }
        });
        findViewById(R.id.tv_login_visitor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.visitorLogin(mContext);
            }
        });
        // WeChat is keyed by openid, QQ and Sina by uid.
        setThirdLogin(R.id.img_wechat, SHARE_MEDIA.WEIXIN, "wechat", "openid");
        setThirdLogin(R.id.img_qq, SHARE_MEDIA.QQ, "qq", "uid");
        setThirdLogin(R.id.img_sina, SHARE_MEDIA.SINA, "sina", "uid");
    }

    /**
     * The button stays locked for 120 s once a valid number is sent, unless the request fails.
     */
    private void obtainAuthCode() {
        String phone = etPhone.getText().toString().trim();
        // Any non-empty string returned here is treated as an error message and shown; the request
        // is not sent.
        String msg = StringUtils.checkMobile(phone);
        if (!msg.equals("")) {
            Tip.show(msg);
            return;
        }
        // The button is locked before the request goes out, so repeated taps cannot start a second
        // countdown.
        tvGetCode.setClickable(false);
        // Counts 120000 ms down in 1000 ms ticks. The label uses whole seconds, so 119990 ms left
        // reads "重新获取119".
        timeCount = new CountDownTimer(120000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetCode.setText("重新获取" + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                tvGetCode.setClickable(true);
                tvGetCode.setText("获取验证码");
            }
        }.start();
        // The countdown already runs when the request starts, so showGetCodeError always finds
        // timeCount set to stop it.
        presenter.obtainAuthCode(mContext, phone);
    }

    private void loginByPhone() {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        String msg = StringUtils.checkMobile(phone);
        if (!msg.equals("")) {
            Tip.show(msg);
        } else if (StringUtils.isNullOrEmpty(code)) {
            Tip.show("请输入验证码");
        } else {
            // The loading bar is shown only once both checks pass; an empty code never reaches the
            // presenter.
            showLoading();
            presenter.loginByPhone(mContext, phone, code);
        }
    }

    /**
     * Two steps: authorize, then fetch the profile, which is logged in with (funid 1). Cancelling
     * either step does nothing.
     */
    private void setThirdLogin(int viewId, final SHARE_MEDIA platform, final String accountType, final String idKey) {
        findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Config.isNeedAuth = true;
                UMShareAPI.get(mContext).doOauthVerify(mContext, platform, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        // The profile is fetched only after authorization completes, and the
                        // authorization map is not used. Only the profile map fills the LoginUser.
                        UMShareAPI.get(mContext).getPlatformInfo(mContext, platform, new UMAuthListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {
                            }

                            @Override
                            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                                LoginUser loginUser = new LoginUser();
                                // idKey picks the profile field used as the account id: openid for
                                // WeChat, uid for the others.
                                loginUser.setUserid(map.get(idKey));
                                loginUser.setNickname(map.get("name"));
                                loginUser.setAccountType(accountType);
                                loginUser.setAvatar(map.get("iconurl"));
                                presenter.onThirdLoginClicked(loginUser);
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                                Tip.show("获取用户信息失败");
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media, int i) {
                            }
                        });
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        Tip.show("授权失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                    }
                });
            }
        });
    }

    /**
     * Supplies the module that provides this screen's dependencies, among them LoginPresenter.
     */
    @Override
    protected List<Object> getModules() {
        List<Object> modules = new LinkedList<Object>();
        modules.add(new LoginUIModule());
        return modules;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the Umeng SDK first, because third-party authorization returns
        // through this activity's results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // The account screen has already logged in, so this screen only closes: no result, no
        // toast, no home. Other result codes, such as a plain back press, leave this screen open.
        if (requestCode == REQUEST_ACCOUNT_LOGIN && resultCode == LoginFragment.RESULT_GUIDE) {
            finish();
        } else if (requestCode == REQUEST_PASSWORD_LOGIN && resultCode == LoginFragment.RESULT_GUIDE) {
            loginSuccess();
        }
    }

    @Override
    public void showLoading() {
        showLoadingBar();
    }

    @Override
    public void hideLoading() {
        hideLoadingBar();
    }

    /**
     * Result code 1003 tells the caller that a login succeeded. At launch the home opens.
     */
    @Override
    public void loginSuccess() {
        Tip.show("登录成功");
        // Receivers listen for this exact action to reload the user.
        sendBroadcast(new Intent("用户修改"));
        // Stored as false after any successful login.
        SPUtils.put(mContext, "is_first_launch_1.5", false);
        setResult(LoginFragment.RESULT_GUIDE);
        // When opened with hasback, the caller receives the result and stays in charge; only a
        // launch login asks the presenter to move on.
        if (!hasBack) {
            presenter.onLoginSuccess();
        }
        finish();
    }

    @Override
    public void loginFail(String msg) {
        Tip.show(msg);
    }

    @Override
    public void showConnectionErrorMessage() {
        Tip.show("网络连接失败");
    }

    @Override
    public void showGetCodeSuccess() {
        Tip.show("获取验证码成功！");
    }

    @Override
    public void showGetCodeError(String msg) {
        Tip.show(msg);
        // Stops the ticks and runs onFinish directly, so the button unlocks and reads 获取验证码 at
        // once instead of after 120 s.
        timeCount.cancel();
        timeCount.onFinish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no code was ever requested. Cancelling stops ticks from writing to the view of
        // a destroyed screen.
        if (timeCount != null) {
            timeCount.cancel();
        }
    }
}
