/*
 * Hosts the login screen. It sets the header texts, logs out any stored user before a new login,
 * and opens registration for result. Activity results go first to the share SDK and then to the
 * LoginFragment found in the layout.
 */
package com.beltetec.reader.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.qz.reader.R;
import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.ui.fragment.login.LoginFragment;
import com.beltetec.reader.ui.presenter.login.LoginUIModule;
import com.beltetec.reader.util.FontUtil;
import com.beltetec.reader.util.SPUtils;
import com.umeng.socialize.UMShareAPI;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class LoginActivity extends BaseActivity {
    /**
     * Request code for RegisterActivity; its result comes back through onActivityResult to the
     * fragment.
     */
    public static final int REQUEST_CODE_REGISTER = 100;
    public static final int RESUlt_CODE_BACK = 101;
    @InjectView(R.id.tv_right_text)
    TextView tvRigth;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @Inject
    Navigator navigator;
    LoginFragment loginFragment;
    @Inject
    UserDao userDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        injectViews();
        // initContent must run after injectViews because it writes tvRigth and tvTitle.
        // initializeLoginFragment must run before any onActivityResult, which uses loginFragment.
        initContent();
        initializeLoginFragment();
        FontUtil.setTypeface(1, tvTitle);
        FontUtil.setTypeface(2, tvRigth);
    }

    private void initContent() {
        tvRigth.setText("新用户");
        tvRigth.setVisibility(View.VISIBLE);
        tvTitle.setText("登录");
        ifLoginExit();
    }


    /**
     * 如果已有登录用户，先将其下线
     */
    public void ifLoginExit() {
        // A stored user is marked offline, its session id is removed from preferences, and a
        // broadcast announces the user change. With no stored user, nothing happens.
        if (userDao.select() != null) {
            userDao.offline();
            SPUtils.remove(this, "session_id");
            Intent mIntent = new Intent("用户修改");
            sendBroadcast(mIntent);

        }
    }

    @OnClick(R.id.iv_back)
    void onBackClicked(View view) {
        finish();
    }

    @OnClick(R.id.tv_right_text)
    void onRegisterClicked(View view) {
        navigator.openActivityForResult(RegisterActivity.class, REQUEST_CODE_REGISTER);
    }

    @Override
    protected List<Object> getModules() {
        LinkedList<Object> list = new LinkedList<Object>();
        list.add(new LoginUIModule());
        return list;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK gets the result first so a third-party login can complete; the fragment
        // then sees the same result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);//完成第三方登陆后执行
        loginFragment.onActivityResult(requestCode,resultCode,data);
    }

    private void initializeLoginFragment() {
        // Found by the container id in the inflated layout, so the layout must hold a
        // LoginFragment there for the cast and for onActivityResult.
        loginFragment = (LoginFragment) getSupportFragmentManager().findFragmentById(R.id.f_content);
    }
}
