/*
 * Drives the feedback screen: the caller sets a View, calls initialize, then sendFeedBack hands
 * the FeedBack to the SendFeedBack interactor and maps its callback onto the View's loading,
 * success, failure and connection-error methods. Every callback uses the shared view field, so
 * setView must come before any send.
 */
package com.beltetec.reader.ui.presenter.setting;

import com.beltetec.reader.domain.setting.FeedBack;
import com.beltetec.reader.domain.setting.interactor.SendFeedBack;
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.ui.presenter.Presenter;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONObject;

@Singleton
public class FeedBackPresenter extends Presenter {
    private SendFeedBack sendFeedBackInteractor;
    private Navigator navigator;

    private FeedBackPresenter.View view;

    @Inject
    public FeedBackPresenter(Navigator navigator,SendFeedBack sendFeedBackInteractor) {
        this.navigator = navigator;
        this.sendFeedBackInteractor = sendFeedBackInteractor;
    }

    public void setView(FeedBackPresenter.View view) {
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


    /**
     * Requires setView first, since view is used right away. Loading is shown before the request,
     * and both callback paths hide it again.
     */
    public void sendFeedBack(FeedBack feedBack) {
        view.showLoading();
        sendFeedBackInteractor.execute(new SendFeedBack.Callback() {
            @Override
            public void onSendSucceed(JSONObject jsonObject) {
                // optInt yields 0 when the key is absent or not a number, so a response with no
                // status also counts as success. A null response goes to sendFail as the text
                // "null" through String.valueOf.
                if(jsonObject!=null&&jsonObject.optInt("status")==0){
                    view.sendSucceed();
                }else{
                    view.sendFail(String.valueOf(jsonObject));
                }
                // Runs after either branch, so once the server has answered, the spinner and any
                // earlier connection-error message are both cleared.
                view.hideLoading();
                view.hideConnectionErrorMessage();
            }

            @Override
            public void onConnectionError() {
                notifyConnectionError();
            }
        }, feedBack);
    }


    private void notifyConnectionError() {
        view.hideLoading();
        view.showConnectionErrorMessage();
    }

    private void checkViewAlreadySetted() {
        if (view == null) {
            throw new IllegalArgumentException("Remember to set a view for this presenter");
        }
    }

    public interface View {
        void showLoading();

        void hideLoading();

        void showConnectionErrorMessage();

        void hideConnectionErrorMessage();

        void sendSucceed();

        void sendFail(String message);

    }

}
