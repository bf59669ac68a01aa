/*
 * Shows the login form and hands its input to LoginPresenter, which reports back through the View
 * callbacks here. A login tap validates both fields, builds a LoginUser from them and passes it to
 * the presenter. On success the fragment broadcasts a user change, stores a flag, sets
 * RESULT_GUIDE on its activity and finishes it. A result from the register screen logs the new
 * user in at once by feeding the returned LoginUser to the same presenter call.
 */
package com.beltetec.reader.ui.fragment.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.andreabaccega.widget.FormEditText;
import com.qz.reader.R;
import com.beltetec.reader.domain.login.LoginUser;
import com.beltetec.reader.ui.fragment.BaseFragment;
import com.beltetec.reader.ui.presenter.login.LoginPresenter;
import com.beltetec.reader.util.FontUtil;
import com.beltetec.reader.util.SPUtils;
import com.beltetec.reader.util.T;

import javax.inject.Inject;
import com.beltetec.reader.ui.activity.LoginActivity;

/**
 * 描述: 登录页面
 */
public class LoginFragment extends BaseFragment implements LoginPresenter.View{

    /**
     * Result code the host activity finishes with after a successful login.
     */
    public static final int RESULT_GUIDE = 1003;
    /**
     * View fields are package-private because the injector in this package assigns them directly.
     */
    @InjectView(R.id.et_user_name)
    FormEditText etUserName;
    @InjectView(R.id.et_pass_word)
    FormEditText etPassWord;
    @InjectView(R.id.fl_loading)
    FrameLayout flLoading;
    @InjectView(R.id.tv_forget_go)
    TextView tvForgetGo;
    @InjectView(R.id.btn_login)
    Button btnLogin;

    @Inject
    LoginPresenter presenter;


    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_login;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setView comes before initialize, so the presenter already holds this fragment when
        // initialize runs.
        presenter.setView(this);
        presenter.initialize();
        initContent();
        FontUtil.setTypeface(1, tvForgetGo, btnLogin);
        FontUtil.setTypeface(2, etUserName, etPassWord);
    }

    private void initContent() {

    }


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
    public void loginSuccess() {
        T.showShort(getActivity(), "登录成功");
        // Broadcast to any receiver registered for this action string.
        Intent mIntent = new Intent("用户修改");

        // 发送广播
        getActivity().sendBroadcast(mIntent);

        SPUtils.put(getActivity(), "select_no_login", true);
        getActivity().setResult(RESULT_GUIDE);
        getActivity().finish();
    }

    @Override
    public void loginFail(String msg) {
        T.showShort(getActivity(),msg);
    }

    @Override
    public void showGetCodeSuccess() {

    }

    @Override
    public void showGetCodeError(String msg) {

    }

    @OnClick(R.id.btn_login)
    void onLoginClicked(View view){

        // 利用FormEditText自带的Validation框架校验用户输的输入框内容
        FormEditText[] allFields = { etUserName, etPassWord };
        boolean allValid = true;
        for (FormEditText field: allFields) {
            // testValidity is called before the && so every field is still checked after an
            // earlier one fails; with the operands swapped, the first failure would skip the rest.
            allValid = field.testValidity() && allValid;
        }

        if (allValid) {
            LoginUser user=new LoginUser();
            user.setUser_name(etUserName.getText().toString());
            user.setPass_word(etPassWord.getText().toString());

            presenter.onLoginClicked(user);
        } else {
            // Only a toast is shown; nothing reaches the presenter.
            T.showShort(getActivity(),"输入有误");
        }
    }

    @OnClick(R.id.tv_forget_go)
    void onForgetClicked(View view) {
        presenter.onForgetClicked();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case LoginActivity.REQUEST_CODE_REGISTER:
                // The registered user comes back under "login_user" and is logged in straight
                // away.
                if (resultCode == RegisterFragment.RESULT_REGISTER) {
                    // Reads the user RegisterFragment stored under "login_user", carrying the name
                    // and password just registered.
                    LoginUser loginUser= (LoginUser) data.getExtras().getSerializable("login_user");
                    presenter.onLoginClicked(loginUser);
                }
                break;
            default:
                break;
        }
    }
}
