/*
 * Loads one page of a type's book list and tells a View whether to show it as the first page,
 * append it, or report that there is nothing more. requestList sends currPage and typeId to
 * BookRequestHelper.requestMoreBookList. Its callback hides the loading indicator first and then
 * branches on the response status and the page number. requestList never calls showLoading itself,
 * so the caller shows the indicator before asking for a page. Server messages are passed to
 * showError unchanged, and a null response or a network error gives one fixed message.
 */
package com.beltetec.reader.newui.presenter.book;

import android.content.Context;

import com.beltetec.reader.newui.MoreBookList;
import com.beltetec.reader.support.BookRequestHelper;
import com.beltetec.reader.support.http.DataError;
import com.beltetec.reader.support.http.IResponseCallBack;
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.ui.presenter.Presenter;

public class MoreBookPresenter extends Presenter {
    Navigator navigator;
    View view;

    public MoreBookPresenter(Context context, View v) {
        this.view = v;
        navigator = new Navigator(context);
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
     * currPage is 1-based. Page 1 goes to showPage and every later page to showNextPage. For
     * example, currPage 3 with 10 books calls showNextPage, while currPage 3 with 0 books, or a
     * null list, calls showNoData.
     */
    public void requestList(final Context context, final int currPage, int typeId) {
        BookRequestHelper.requestMoreBookList(context, new IResponseCallBack<MoreBookList>() {
            @Override
            public void onResponse(MoreBookList response) {
                view.hideLoading();
                if (response != null) {
                    // A non-zero status skips the page logic altogether and shows the server's
                    // message through showError.
                    if (response.getStatus() == 0) {
                        if (currPage == 1) {
                            if (response.getBooks() != null && response.getBooks().size() != 0) {
                                view.showPage(response);
                            } else {
                                view.showNoData();
                            }
                        } else {
                            if (response.getBooks() != null && response.getBooks().size() != 0) {
                                view.showNextPage(response);
                            } else {
                                view.showNoData();
                            }
                        }
                    } else {
                        view.showError(response.getMsg());
                    }
                } else {
                    view.showError("数据加载失败");

                }
            }

            @Override
            public void onErrorResponse(DataError error) {
                view.hideLoading();
                view.showError("数据加载失败");

            }
        }, currPage, typeId);
    }

    public interface View {
        /**
         * 展示加载图片
         */
        void showLoading();

        /**
         * 隐藏加载图片
         */
        void hideLoading();

        /**
         * 展示错误信息
         *
         * @param msg
         */
        void showError(String msg);

        /**
         * 默认第一次加载数据
         *
         * @param bookList
         */
        void showPage(MoreBookList bookList);

        /**
         * 请求分页数据
         *
         * @param bookList
         */
        void showNextPage(MoreBookList bookList);

        /**
         * 加载完毕
         */
        void showNoData();


    }
}
