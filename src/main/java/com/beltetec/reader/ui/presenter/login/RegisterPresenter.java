/*
 * Handles the old register page through its View interface, turning interactor callbacks into View
 * calls. obtainAnthCode makes sure a phone number was entered, then requests a code.
 * onRegisterClicked submits a LoginUser that the caller has already filled in. Nothing is stored
 * on the presenter apart from view and the two interactors. setView must come before initialize
 * and before either request, since both callbacks write to view.
 */
package com.beltetec.reader.ui.presenter.login;

import com.beltetec.reader.domain.login.LoginUser;
import com.beltetec.reader.domain.login.interactor.GetAuthCode;
import com.beltetec.reader.domain.login.interactor.SubmitRegister;
import com.beltetec.reader.ui.presenter.Presenter;
import com.beltetec.reader.util.StringUtils;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Presenter for the old register page: asks for an SMS code (funid 6) and registers (funid 4).
 * Status 0 is success; otherwise the server's msg is shown.
 */
public class RegisterPresenter extends Presenter {

    public interface View {
        void showLoading();

        void hideLoading();

        void showConnectionErrorMessage();

        void showCheckErrorMessage(String msg);

        void showAuthCodeHint();

        void registerSuccess();

        void registerError(String msg);

        void authCodeError(String msg);
    }

    private View view;
    private SubmitRegister submitRegisterInteractor;
    private GetAuthCode getAuthCodeInteractor;

    @Inject
    public RegisterPresenter(SubmitRegister submitRegisterInteractor, GetAuthCode getAuthCodeInteractor) {
        this.submitRegisterInteractor = submitRegisterInteractor;
        this.getAuthCodeInteractor = getAuthCodeInteractor;
    }

    public void setView(View view) {
        if (view == null) {
            throw new IllegalArgumentException("You can't set a null view");
        }
        this.view = view;
    }

    @Override
    public void initialize() {
        if (view == null) {
            throw new IllegalArgumentException("Remember to set a view for this presenter");
        }
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    /**
     * The hint shows as soon as the request goes out; a refusal or a connection error follows as
     * authCodeError.
     */
    public void obtainAnthCode(String phoneNumber) {
        // Only emptiness is checked here. The number's format is not validated before the request.
        if (StringUtils.isNullOrEmpty(phoneNumber)) {
            view.showCheckErrorMessage("请输入手机号码");
            return;
        }
        view.showAuthCodeHint();
        getAuthCodeInteractor.execute(new GetAuthCode.Callback() {
            @Override
            public void onAuthCodeLode(JSONObject ret) {
                // Success makes no further view call, since the hint is already showing. A null
                // reply passes an empty message to authCodeError.
                if (ret == null || ret.optInt("status") != 0) {
                    view.authCodeError(ret == null ? "" : ret.optString("msg"));
                }
            }

            @Override
            public void onConnectionError() {
                // An empty message goes out here too, so authCodeError gets the same input for a
                // dropped connection as for a null reply.
                view.authCodeError("");
            }
        }, phoneNumber);
    }

    /**
     * loginUser is sent as given, and this method validates none of its fields.
     */
    public void onRegisterClicked(LoginUser loginUser) {
        view.showLoading();
        submitRegisterInteractor.execute(new SubmitRegister.Callback() {
            @Override
            public void onRegisterSubmit(JSONObject ret) {
                view.hideLoading();
                if (ret != null && ret.optInt("status") == 0) {
                    view.registerSuccess();
                } else {
                    // A null reply falls back to the fixed failure text. Otherwise the server's
                    // msg is passed on, and it is empty when the reply has none.
                    view.registerError(ret == null ? "注册失败" : ret.optString("msg"));
                }
            }

            @Override
            public void onConnectionError() {
                view.hideLoading();
                // A connection error goes to the generic message, not to registerError.
                view.showConnectionErrorMessage();
            }
        }, loginUser);
    }
}
