/*
 * Requests today's free book list, shows it or an error through a View, and opens a book's detail
 * page through Navigator. In requestTodayFree, a status-0 response goes to showPage and any other
 * status shows the server's message. A null response or a network error shows one fixed message.
 * Unlike the other list presenters, it has no loading callbacks, so showing and hiding a progress
 * indicator is left to the View.
 */
package com.beltetec.reader.newui.presenter.book;

import android.content.Context;

import com.beltetec.reader.newui.bean.TodayFree;
import com.beltetec.reader.support.BookRequestHelper;
import com.beltetec.reader.support.http.DataError;
import com.beltetec.reader.support.http.IResponseCallBack;
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.ui.presenter.Presenter;

public class TodayFreePresenter extends Presenter {
    Navigator navigator;
    private View view;

    public TodayFreePresenter(Context mContext, View view) {
        // The Navigator is built from the constructor's context and is used only by
        // openBookDetail.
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
     * 请求网络数据
     *
     * @param context
     */
    public void requestTodayFree(Context context) {
        BookRequestHelper.todayFreeList(context, new IResponseCallBack<TodayFree>() {
            @Override
            public void onResponse(TodayFree response) {
                if (response != null) {
                    if (response.getStatus() == 0) {
                        view.showPage(response);
                    } else {
                        view.showError(response.getMsg());
                    }
                } else {
                    view.showError("请求数据失败");
                }
            }

            @Override
            public void onErrorResponse(DataError error) {
                view.showError("请求数据失败");
            }
        });
    }

    /**
     * 调转到书籍详情
     *
     * @param mBook_id
     */
    public void openBookDetail(String mBook_id) {
        // The book id is passed unchanged to Navigator, which handles opening the detail screen.
        navigator.openBookDetail(mBook_id);
    }

    public interface View {
        /**
         * 展示错误信息
         *
         * @param msg
         */
        void showError(String msg);

        /**
         * 展示内容
         */
        void showPage(TodayFree todayFree);
    }
}
