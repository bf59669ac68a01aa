package com.beltetec.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.beltetec.reader.domain.login.LoginUser;

/**
 * 重置密码: the forgot-password form for a known account; ForgetFragment fills in the user's
 * number and code from the "login_user" extra.
 */
public class ResetPasswrodActivity extends ForgetActivity {

    public static Intent getLaunchIntent(Context context, LoginUser loginUser) {
        Intent intent = new Intent(context, ResetPasswrodActivity.class);
        intent.putExtra("login_user", loginUser);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar("重置密码");
    }
}
