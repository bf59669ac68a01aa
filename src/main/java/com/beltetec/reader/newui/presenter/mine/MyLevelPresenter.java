/*
 * Requests the user's level data once per requestData call and hands the result to a View that has
 * only a success path and an error path. There is no loading callback and no paging. The
 * constructor builds a Navigator from the given Context.
 */
package com.beltetec.reader.newui.presenter.mine;

import android.content.Context;

import com.beltetec.reader.newui.bean.MyLevelInfo;
import com.beltetec.reader.support.BookRequestHelper;
import com.beltetec.reader.support.http.DataError;
import com.beltetec.reader.support.http.IResponseCallBack;
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.ui.presenter.Presenter;

/**
 * 用户等级页
 */
public class MyLevelPresenter extends Presenter {
    private Navigator navigator;
    private View view;

    public MyLevelPresenter(Context mContext, View view) {
        this.navigator = new Navigator(mContext);
        this.view = view;
    }

    @Override
    public void initialize() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    /**
     * The user's level and tasks from the server (139); status 0 fills the page, anything else
     * shows the error.
     */
    public void requestData(Context context) {
        BookRequestHelper.requestMyLevel(context, new IResponseCallBack<MyLevelInfo>() {
            @Override
            public void onResponse(MyLevelInfo response) {
                // Status 0 passes the whole response object to showPage, not a list taken out of
                // it; any other status shows the server's message.
                if (response.getStatus() == 0) view.showPage(response);
                else view.showError(response.getMsg());
            }

            @Override
            public void onErrorResponse(DataError error) {
                // On transport failure the message comes from DataError.getErrorMsg, so its
                // wording depends on the HTTP layer.
                view.showError(error.getErrorMsg());
            }
        });
    }

    public interface View {
        void showError(String msg);

        void showPage(MyLevelInfo info);
    }
}
