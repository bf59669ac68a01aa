/*
 * Loads one page of activities through BookRequestHelper and sends each outcome to a View
 * callback. The page number picks between first-page and later-page variants of every callback. On
 * page 1 the View gets showPage, showNoData or showError. On later pages it gets showMorePage,
 * showNoMoreData or showMorePageError. Both callback paths call hideLoading before anything else.
 * The Navigator built from the Activity is used only by openWebViewActivity.
 */
package com.beltetec.reader.newui.presenter.event;

import android.app.Activity;
import android.content.Context;

import com.beltetec.reader.newui.bean.ActivityInfo;
import com.beltetec.reader.newui.bean.ActivityList;
import com.beltetec.reader.support.BookRequestHelper;
import com.beltetec.reader.support.http.DataError;
import com.beltetec.reader.support.http.IResponseCallBack;
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.ui.presenter.Presenter;

import java.util.List;

public class EventPresenter extends Presenter {

    private View view;

    private Navigator navigator;

    public EventPresenter(View view, Activity activity) {
        this.view = view;
        this.navigator = new Navigator(activity);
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
     * Page 1 counts as a fresh load and any other value as an append. For example, currPage 3 with
     * an empty list gives showNoMoreData, while currPage 1 gives showNoData. currPage is final so
     * the anonymous callback can read it, and it is also passed as the last argument to the
     * request.
     */
    public void requestActivityList(Context context, final int currPage) {

        BookRequestHelper.requestActivityList(context, new IResponseCallBack<ActivityList>() {
            @Override
            public void onResponse(ActivityList response) {
                view.hideLoading();
                if (response != null) {
                    // A non-zero status is a server-side rejection, so the server's own message is
                    // passed on instead of the fixed failure text.
                    if (response.getStatus() == 0) {
                        if (response.getList() != null && response.getList().size() > 0) {
                            if (currPage == 1) {
                                view.showPage(response.getList());
                            } else {
                                view.showMorePage(response.getList());
                            }
                        } else {
                            if (currPage == 1) {
                                view.showNoData();
                            } else {
                                view.showNoMoreData();
                            }
                        }
                    } else {
                        if (currPage == 1) {
                            view.showError(response.getMsg());
                        } else {
                            view.showMorePageError(response.getMsg());
                        }
                    }
                } else {
                    // A null response is handled like a transport error and shows the same fixed
                    // failure message.
                    if (currPage == 1) {
                        view.showError("获取数据失败");
                    } else {
                        view.showMorePageError("获取数据失败");
                    }
                }
            }

            @Override
            public void onErrorResponse(DataError error) {
                // The details in DataError are not shown; the user sees the fixed message for the
                // page kind.
                view.hideLoading();
                if (currPage == 1) {
                    view.showError("获取数据失败");
                } else {
                    view.showMorePageError("获取数据失败");
                }
            }
        }, currPage);
    }

    /**
     * Delegates to the Navigator created in the constructor from the Activity.
     */
    public void openWebViewActivity(String title, String url) {
        navigator.openWebViewActivity(title, url);
    }

    public interface View {

        void showNoData();

        void showMorePageError(String msg);

        void showMorePage(List<ActivityInfo> list);

        void showNoMoreData();

        void showError(String msg);

        void hideLoading();

        void showPage(List<ActivityInfo> list);
    }
}
