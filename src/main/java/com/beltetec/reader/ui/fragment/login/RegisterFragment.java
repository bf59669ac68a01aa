/*
 * Shows the registration form, with a radio group that swaps between a mobile panel and an email
 * panel, and relays input to RegisterPresenter, which answers through the View callbacks. The
 * isMobile flag set by the radio listener decides which branch a register tap validates and which
 * LoginUser fields it fills. The user built there is kept in loginUser, and registerSuccess packs
 * that same object into the activity's intent under "login_user" with RESULT_REGISTER, which
 * LoginFragment reads to log the user in.
 */
package com.beltetec.reader.ui.fragment.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.andreabaccega.widget.FormEditText;
import com.qz.reader.R;
import com.beltetec.reader.domain.login.LoginUser;
import com.beltetec.reader.ui.fragment.BaseFragment;
import com.beltetec.reader.ui.presenter.login.RegisterPresenter;
import com.beltetec.reader.util.FontUtil;
import com.beltetec.reader.util.StringUtils;
import com.beltetec.reader.util.T;

import javax.inject.Inject;

/**
 * 描述: 注册页面
 */
public class RegisterFragment extends BaseFragment implements RegisterPresenter.View{

    // 注册标识码
    public static final int RESULT_REGISTER = 101;
    @InjectView(R.id.rb_mobile)
    RadioButton rbMobile;
    @InjectView(R.id.rb_email)
    RadioButton rbEmail;
    @InjectView(R.id.fl_loading)
    FrameLayout flLoading;
    @InjectView(R.id.rg_register_both)
    RadioGroup rgRegisterBoth;
    @InjectView(R.id.ll_mobile)
    LinearLayout llMobile;
    @InjectView(R.id.et_phone_number)
    FormEditText etPhoneNumber;
    @InjectView(R.id.et_pass_word)
    FormEditText etPassWord;
    @InjectView(R.id.et_auth_code)
    FormEditText etAuthCode;
    @InjectView(R.id.ll_email)
    LinearLayout llEmail;
    @InjectView(R.id.btn_obtain_auth_code)
    Button btnObtainAuthCode;
    @InjectView(R.id.btn_register)
    Button btnRegister;

    /**
     * Set by onRegisterClicked just before the presenter call and read back in registerSuccess; it
     * stays null until a register tap passes validation.
     */
    LoginUser loginUser;

    @Inject
    RegisterPresenter presenter;

    /**
     * Starts true, so a register tap takes the mobile branch until the email radio button is
     * checked.
     */
    private boolean isMobile=true;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_register;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPubliceView();
        // setView precedes initialize so the presenter already holds this fragment when initialize
        // runs.
        presenter.setView(this);
        presenter.initialize();
        initContent();
        FontUtil.setTypeface(1, rbMobile, rbEmail,btnObtainAuthCode,btnRegister);
        FontUtil.setTypeface(2, etPhoneNumber, etAuthCode,etPassWord);
    }

    @OnClick(R.id.btn_obtain_auth_code)
    void onAuthCode(View view){
        // The phone number is passed as typed, without the FormEditText check that the register
        // tap runs.
        presenter.obtainAnthCode(etPhoneNumber.getText().toString());
    }

    private void initContent() {
        rgRegisterBoth.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other id matches no case and leaves both panels and the flag unchanged.
                switch (checkedId) {
                    case R.id.rb_mobile:
                        llEmail.setVisibility(View.GONE);
                        llMobile.setVisibility(View.VISIBLE);
                        isMobile=true;
                        break;
                    case R.id.rb_email:
                        llEmail.setVisibility(View.VISIBLE);
                        llMobile.setVisibility(View.GONE);
                        isMobile=false;
                        break;
                }
            }
        });
    }


    @Override
    public void hideLoading() {
        hideLoadingBar();
    }

    @Override
    public void showLoading() {
        showLoadingBar();
    }

    @Override
    public void showConnectionErrorMessage() {

    }

    @Override
    public void showCheckErrorMessage(String msg) {
        T.showShort(getActivity(), msg);
    }

    @Override
    public void showAuthCodeHint() {
        T.showShort(getActivity(), "正在向您发送短信...");
    }

    @Override
    public void registerSuccess() {
        T.showShort(getActivity(), "注册成功");

        Bundle bundle=new Bundle();
        // Returns the LoginUser built at the register tap, password included, so the login screen
        // can sign in without retyping.
        bundle.putSerializable("login_user",loginUser);
        // The result reuses the activity's own launch intent with the extras added, rather than a
        // new Intent.
        getActivity().setResult(RESULT_REGISTER, getActivity().getIntent().putExtras(bundle));
        getActivity().finish();
    }

    @Override
    public void registerError(String msg) {
        T.showShort(getActivity(), msg);
    }

    @Override
    public void authCodeError(String msg) {
        T.showShort(getActivity(), "获取验证码失败!");
    }

    @OnClick(R.id.btn_register)
    void onRegisterClicked(View view) {
        // 按注册类型（手机/邮箱）分别校验并注册
        if(isMobile){
            // 利用FormEditText自带的Validation框架校验用户输的输入框内容
            FormEditText[] allFields = { etPhoneNumber, etPassWord,etAuthCode };
            boolean allValid = true;
            for (FormEditText field: allFields) {
                // testValidity runs before the && so every field is checked even after an earlier
                // one fails.
                allValid = field.testValidity() && allValid;
            }
            // 密码未通过校验时不能注册
            String password=etPassWord.getText().toString();
            // A non-empty message from checkPassword is shown and blocks registration; the user
            // then also sees the generic input-error toast below.
            String msg= StringUtils.checkPassword(password);
            if(!msg.equals("")){
                T.showShort(getActivity(),msg);
                allValid=false;
            }
            if (allValid) {
                loginUser=new LoginUser();
                // Account type 0 marks a phone registration, while the email branch uses 1; only
                // this branch sets an auth code.
                loginUser.setAccount_type(0);
                loginUser.setPass_word(etPassWord.getText().toString());
                loginUser.setUser_name(etPhoneNumber.getText().toString());
                loginUser.setAuth_code(etAuthCode.getText().toString());

                presenter.onRegisterClicked(loginUser);
            } else {
                T.showShort(getActivity(),"输入错误");
            }
        }else {
            // The email fields are bound on each tap by injecting a new holder into llEmail, and
            // they get their typeface here rather than in onViewCreated.
            ViewHolderEmail viewHolderEmail = new ViewHolderEmail(llEmail);
            FontUtil.setTypeface(2, viewHolderEmail.etEmailAccount, viewHolderEmail.etPassWordEmail);
            // 利用FormEditText自带的Validation框架校验用户输的输入框内容
            FormEditText[] allFields = {
                    viewHolderEmail.etEmailAccount,
                    viewHolderEmail.etPassWordEmail
            };
            boolean allValid = true;
            for (FormEditText field: allFields) {
                allValid = field.testValidity() && allValid;
            }
            if (allValid) {
                loginUser=new LoginUser();
                loginUser.setAccount_type(1);
                loginUser.setPass_word(viewHolderEmail.etPassWordEmail.getText().toString());
                loginUser.setUser_name(viewHolderEmail.etEmailAccount.getText().toString());

                // Here checkPassword is not applied and no auth code is sent; user_name holds the
                // email address.
                presenter.onRegisterClicked(loginUser);
            }
        }
    }

    /**
     * Holds the email panel's two fields, bound from the view passed to the constructor; the
     * fragment keeps it only for the length of one register tap.
     */
    static class ViewHolderEmail {
        @InjectView(R.id.et_email_account)
        FormEditText etEmailAccount;
        @InjectView(R.id.et_pass_word_email)
        FormEditText etPassWordEmail;
        ViewHolderEmail(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
