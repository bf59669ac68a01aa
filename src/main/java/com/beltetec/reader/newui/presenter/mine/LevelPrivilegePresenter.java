/*
 * Fetches the user's level with BookRequestHelper.requestMyLevel and passes the first experience
 * entry to the view, or shows a tip with the response or error message. The lifecycle hooks do
 * nothing, so the request starts only when requestData is called. The view is held by the callback
 * rather than by a field.
 */
package com.beltetec.reader.newui.presenter.mine;

import android.content.Context;

import com.beltetec.reader.newui.bean.MyLevelInfo;
import com.beltetec.reader.support.BookRequestHelper;
import com.beltetec.reader.support.http.DataError;
import com.beltetec.reader.support.http.IResponseCallBack;
import com.beltetec.reader.ui.presenter.Presenter;
import com.selvobex.reader.core.utils.Tip;

/**
 * 等级特权。The user's experience comes from the level request (139); the privileges themselves
 * are the screen's own.
 */
public class LevelPrivilegePresenter extends Presenter {

    @Override
    public void initialize() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    public void requestData(Context context, final View view) {
        BookRequestHelper.requestMyLevel(context, new IResponseCallBack<MyLevelInfo>() {
            @Override
            public void onResponse(MyLevelInfo response) {
                // Success needs all three checks: status 0, a non-null exp and at least one entry.
                // Any other case falls through to the message tip.
                if (response.getStatus() == 0 && response.getExp() != null && response.getExp().size() > 0) {
                    view.showLevel(response.getExp().get(0));
                } else {
                    Tip.show(response.getMsg());
                }
            }

            @Override
            public void onErrorResponse(DataError error) {
                Tip.show(error.getErrorMsg());
            }
        });
    }

    public interface View {
        void showLevel(MyLevelInfo.ExpInfo info);
    }
}
