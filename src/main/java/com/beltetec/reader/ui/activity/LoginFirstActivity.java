/*
 * Asks the user to log in before going on: one button opens the login screen through the injected
 * Navigator and closes this screen, the other only closes it, returning to the screen below.
 */
package com.beltetec.reader.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.qz.reader.R;
import com.beltetec.reader.ui.presenter.login.LoginUIModule;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

/**
 * 请先登录: asks for a login before going on; "登录" opens the login screen, "暂不登录" goes back.
 */
public class LoginFirstActivity extends BaseActivity {
    /**
     * Set by the base onCreate's injection, which happens before this class's own onCreate body,
     * so the click listeners can use it.
     */
    @Inject
    Navigator navigator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_first);
        initTitleBar("登录");
        findViewById(R.id.btn_login_first).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigator.openLoginActivity();
                // Finishing here removes the prompt from the back stack, so leaving the login
                // screen does not show it again.
                finish();
            }
        });
        findViewById(R.id.tv_login_later).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected List<Object> getModules() {
        List<Object> modules = new LinkedList<Object>();
        modules.add(new LoginUIModule());
        return modules;
    }
}
