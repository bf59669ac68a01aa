package com.beltetec.reader.ui.activity;

import android.os.Bundle;

import com.qz.reader.R;
import com.beltetec.reader.ui.presenter.login.LoginUIModule;

import java.util.LinkedList;
import java.util.List;

/**
 * 注册: hosts RegisterFragment from the layout, which hands the new user back to the caller.
 */
public class RegisterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initTitleBar("注册");
    }

    @Override
    protected List<Object> getModules() {
        List<Object> modules = new LinkedList<Object>();
        modules.add(new LoginUIModule());
        return modules;
    }
}
