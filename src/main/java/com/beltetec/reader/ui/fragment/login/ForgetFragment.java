/*
 * Resets a forgotten password in two steps on one screen. onViewCreated binds the four views,
 * prefills number and code from an optional LoginUser, and wires the get-code link to
 * obtainAuthCode and the submit button to submit. obtainAuthCode checks the number, locks the link
 * behind a 120-second CountDownTimer and sends the request through LoginRequestHelper. submit
 * checks number, code and password in that order before sending one LoginUser, and closes the
 * activity on status 0. The timer is kept in a field so that onDestroy can cancel it.
 */
package com.beltetec.reader.ui.fragment.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selvobex.reader.core.utils.Tip;
import com.qz.reader.R;
import com.beltetec.reader.domain.login.LoginUser;
import com.beltetec.reader.domain.login.interactor.GetAuthCode;
import com.beltetec.reader.domain.login.interactor.SubmitForget;
import com.beltetec.reader.support.LoginRequestHelper;
import com.beltetec.reader.ui.fragment.BaseFragment;
import com.beltetec.reader.util.StringUtils;

import org.json.JSONObject;

/**
 * 描述: 找回密码. The phone number gets a code by SMS (funid 6); number, code and new password then
 * reset the password (funid 5). A LoginUser under the activity's "login_user" extra fills in the
 * number and code.
 */
public class ForgetFragment extends BaseFragment {
    private EditText etPhone;
    private EditText etCode;
    private EditText etNewPassword;
    private TextView tvGetCode;
    /**
     * Null until the first valid code request, which is why onDestroy checks it before cancelling.
     */
    private CountDownTimer timeCount;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_forget;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPubliceView();
        etPhone = (EditText) view.findViewById(R.id.et_forget_phone);
        etCode = (EditText) view.findViewById(R.id.et_forget_code);
        etNewPassword = (EditText) view.findViewById(R.id.et_forget_password);
        tvGetCode = (TextView) view.findViewById(R.id.tv_forget_get_code);
        // The extra is optional: getSerializableExtra returns null when the key is absent, and
        // then the fields start empty.
        LoginUser user = (LoginUser) getActivity().getIntent().getSerializableExtra("login_user");
        if (user != null) {
            etPhone.setText(user.getUser_name());
            etCode.setText(user.getAuth_code());
        }
        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                obtainAuthCode();
            }
        });
        view.findViewById(R.id.btn_forget_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * The button stays locked for 120 s once a valid number is sent, whatever the reply.
     */
    private void obtainAuthCode() {
        // checkMobile gives back the message to show. Only an empty result lets the request go
        // ahead.
        String msg = StringUtils.checkMobile(etPhone.getText().toString().trim());
        if (!msg.equals("")) {
            Tip.show(msg);
            return;
        }
        // The link is locked before the request goes out, so a second tap can't send again while
        // the first is pending.
        tvGetCode.setClickable(false);
        // The timer runs for 120000 ms with 1000 ms ticks. onTick shows whole seconds by integer
        // division, so 45600 ms left shows as 45.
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
        // The number is read and trimmed again here. The step is synchronous, so it is the same
        // value that checkMobile just accepted.
        LoginRequestHelper.obtainAuthCode(new GetAuthCode.Callback() {
            @Override
            public void onAuthCodeLode(JSONObject ret) {
                // A null reply counts as failure and shows the fixed text. A non-zero status shows
                // the server's msg.
                if (ret != null && ret.optInt("status") == 0) {
                    Tip.show("获取验证码成功！");
                } else {
                    Tip.show(ret != null ? ret.optString("msg") : "获取验证码失败");
                }
            }

            @Override
            public void onConnectionError() {
                Tip.show("获取验证码失败");
            }
        }, etPhone.getText().toString().trim(), getActivity());
    }

    private void submit() {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        // The password is not trimmed, so leading or trailing spaces are kept and go to
        // checkPassword as typed.
        String password = etNewPassword.getText().toString();
        String msg = StringUtils.checkMobile(phone);
        // The checks stop at the first message. The code is checked only once the number passes,
        // and the password only once both pass.
        if (msg.equals("") && StringUtils.isNullOrEmpty(code)) {
            msg = "请输入验证码";
        }
        if (msg.equals("")) {
            msg = StringUtils.checkPassword(password);
        }
        if (!msg.equals("")) {
            Tip.show(msg);
            return;
        }
        LoginUser user = new LoginUser();
        user.setUser_name(phone);
        user.setAuth_code(code);
        user.setNew_password(password);
        // The loading bar is hidden in both callbacks, so every outcome clears it.
        showLoadingBar();
        LoginRequestHelper.forgetPassword(new SubmitForget.Callback() {
            @Override
            public void onForgetSubmit(JSONObject ret) {
                hideLoadingBar();
                // Status 0 means the password was changed; the screen closes back to the login.
                if (ret != null && ret.optInt("status") == 0) {
                    Tip.show("密码重置成功，请重新登录");
                    getActivity().finish();
                } else {
                    Tip.show(ret != null ? ret.optString("msg") : "密码重置失败");
                }
            }

            @Override
            public void onConnectionError() {
                hideLoadingBar();
                Tip.show("密码重置失败");
            }
        }, user, getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks that would otherwise keep writing to tvGetCode after the fragment
        // is destroyed.
        if (timeCount != null) {
            timeCount.cancel();
        }
    }
}
