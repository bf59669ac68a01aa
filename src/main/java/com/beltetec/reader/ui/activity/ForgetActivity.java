/*
 * Shows the password recovery screen: the layout supplies ForgetFragment, and the activity only
 * sets the title and hands LoginUIModule to the base class for injection.
 */
package com.beltetec.reader.ui.activity;

import android.os.Bundle;

import com.qz.reader.R;
import com.beltetec.reader.ui.presenter.login.LoginUIModule;

import java.util.LinkedList;
import java.util.List;

/**
 * 找回密码: hosts ForgetFragment from the layout.
 */
public class ForgetActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        initTitleBar("找回密码");
    }

    /**
     * LoginUIModule must list this screen in its injects for the base class's graph to inject it.
     */
    @Override
    protected List<Object> getModules() {
        List<Object> modules = new LinkedList<Object>();
        modules.add(new LoginUIModule());
        return modules;
    }
}
