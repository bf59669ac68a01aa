/*
 * Handles the actions of the login screen. Account and third-party logins go through injected
 * interactors, while SMS code requests, phone-code login and visitor login go through static
 * helper calls. Each path reports to the View set by setView, treats status 0 as success, and maps
 * other statuses or failures to loginFail or showGetCodeError messages. setView must come before
 * initialize and before any action, because the callbacks use the view without checks.
 */
package com.beltetec.reader.ui.presenter.login;

import android.content.Context;

import com.beltetec.reader.domain.login.LoginUser;
import com.beltetec.reader.domain.login.interactor.GetAuthCode;
import com.beltetec.reader.domain.login.interactor.SubmitLogin;
import com.beltetec.reader.domain.login.interactor.SubmitThirdLogin;
import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.domain.user.interactor.AutoRegister;
import com.beltetec.reader.newui.activity.MainNewUIActivity;
import com.beltetec.reader.support.LoginRequestHelper;
import com.beltetec.reader.support.UserRequestHelper;
import com.beltetec.reader.support.http.DataError;
import com.beltetec.reader.support.http.IResponseCallBack;
import com.beltetec.reader.ui.activity.ForgetActivity;
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.ui.presenter.Presenter;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONObject;

/**
 * As a singleton, one instance and its one view are shared by every place that injects it, so the
 * latest setView call wins.
 */
@Singleton
public class LoginPresenter extends Presenter{

    public interface View{
        void showLoading();
        void hideLoading();

        void loginSuccess();
        void loginFail(String msg);
        void showConnectionErrorMessage();

        void showGetCodeSuccess();
        void showGetCodeError(String msg);
    }

    private View view;
    private SubmitLogin submitLoginInteractor;
    private SubmitThirdLogin submitThirdLoginInteractor;
    private Navigator navigator;
    private AutoRegister autoRegisterInteractor;

    @Inject
    public LoginPresenter(SubmitLogin submitLoginInteractor,SubmitThirdLogin submitThirdLoginInteractor,
                          Navigator navigator,AutoRegister autoRegisterInteractor) {
        this.submitLoginInteractor = submitLoginInteractor;
        this.submitThirdLoginInteractor = submitThirdLoginInteractor;
        this.navigator = navigator;
        this.autoRegisterInteractor = autoRegisterInteractor;
    }

    public void setView(View view) {
        if (view == null) {
            throw new IllegalArgumentException("You can't set a null view");
        }
        this.view = view;
    }

    @Override
    public void initialize() {
        checkViewAlreadySetted();
    }
    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }


    private void checkViewAlreadySetted() {
        if (this.view == null) {
            throw new IllegalArgumentException(
                    "Remember to set a view for this presenter");
        }
    }

    /**
     * Used by the two interactor-based logins; the helper-based paths report failures through
     * loginFail instead.
     */
    private void notifyConnectionError() {
        view.hideLoading();
        this.view.showConnectionErrorMessage();
    }

    //获取验证码
    public void obtainAuthCode(Context context,String phoneNumber){
        // Status 0 signals success and any other status shows the server's msg. A null response or
        // a connection error shows a fixed failure text. No loading indicator is toggled here.
        LoginRequestHelper.obtainAuthCode(new GetAuthCode.Callback() {
            @Override
            public void onAuthCodeLode(JSONObject ret) {
                if (ret != null) {
                    if (ret.optInt("status") == 0) {
                        view.showGetCodeSuccess();
                    } else {
                        view.showGetCodeError(ret.optString("msg"));
                    }
                } else {
                    view.showGetCodeError("获取验证码失败");
                }
            }

            @Override
            public void onConnectionError() {
                view.showGetCodeError("获取验证码失败");
            }
        },phoneNumber,context);
    }


    /**
     * Hides loading on every outcome without having shown it. A null response and a transport
     * error both end in the same fixed failure text; a response with a non-zero status shows the
     * server's msg.
     */
    public void loginByPhone(Context context, String phone, String smsCode){
        LoginRequestHelper.loginByCode(context, phone, smsCode, new IResponseCallBack<User>() {
            @Override
            public void onResponse(User response) {
                view.hideLoading();
                if (response!=null&&response.getStatus()==0){
                    view.loginSuccess();
                }else if (response!=null){
                    view.loginFail(response.getMsg());
                }else {
                    view.loginFail("登陆失败");
                }
            }

            @Override
            public void onErrorResponse(DataError error) {
                view.hideLoading();
                view.loginFail("登陆失败");
            }
        });
    }

    /**
     * Status 0 is success, 11 gets the wrong-credentials text, and any other status gets a generic
     * error text.
     */
    public void onLoginClicked(LoginUser loginUser){
        view.showLoading();
        submitLoginInteractor.execute(new SubmitLogin.Callback() {
            @Override
            public void onLoginSubmit(User user) {
                view.hideLoading();
                switch (user.getStatus()){
                    case 0:
                        view.loginSuccess();
                        break;
                    case 11:
                        view.loginFail("帐号或密码错误");
                        break;
                    default:
                        view.loginFail("sorry，登录出错了！");
                        break;
                }
            }

            @Override
            public void onConnectionError() {
                notifyConnectionError();
            }
        }, loginUser);
    }


    /**
     * A non-null response with a non-zero status shows the server's msg; a null response and a
     * transport error both get the fixed visitor-failure text.
     */
    public void visitorLogin(Context context){
        view.showLoading();
            UserRequestHelper.visitorLogin(context, new IResponseCallBack<User>() {
                @Override
                public void onResponse(User response) {
                    view.hideLoading();
                    if (response!=null){
                        if (response.getStatus()==0){
                            view.loginSuccess();
                        }else {
                            view.loginFail(response.getMsg());
                        }
                    }else {
                        view.loginFail("游客登录失败");
                    }
                }

                @Override
                public void onErrorResponse(DataError error) {
                    view.hideLoading();
                    view.loginFail("游客登录失败");
                }
            });
    }

    /**
     * Same status mapping as onLoginClicked, but through the third-party interactor.
     */
    public void onThirdLoginClicked(LoginUser loginUser){
        view.showLoading();
        submitThirdLoginInteractor.execute(new SubmitThirdLogin.Callback() {
            @Override
            public void onLoginSubmit(User user) {
                view.hideLoading();
                switch (user.getStatus()){
                    case 0:
                        view.loginSuccess();
                        break;
                    case 11:
                        view.loginFail("帐号或密码错误");
                        break;
                    default:
                        view.loginFail("sorry，登录出错了！");
                        break;
                }
            }

            @Override
            public void onConnectionError() {
                notifyConnectionError();
            }
        }, loginUser);
    }

    public void onForgetClicked(){
        navigator.openActivity(ForgetActivity.class);
    }


    /**
     * This method and onNotLoginClicked open the same main screen: one after a successful login,
     * the other without any login.
     */
    public void onLoginSuccess(){
        navigator.openActivity(MainNewUIActivity.class);
    }
    public void onNotLoginClicked(){ navigator.openActivity(MainNewUIActivity.class); }


}
