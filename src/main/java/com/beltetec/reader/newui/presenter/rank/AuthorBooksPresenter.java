/*
 * Searches books by author name, one page at a time, through BookRequestHelper.searchByKey and
 * forwards the result to a View. The GetBooks.Callback splits outcomes into loaded data and
 * connection errors, and both paths call hideLoading first. The presenter itself never calls
 * showLoading.
 */
package com.beltetec.reader.newui.presenter.rank;

import android.app.Activity;
import android.content.Context;

import com.beltetec.reader.domain.book.Books;
import com.beltetec.reader.domain.book.interactor.GetBooks;
import com.beltetec.reader.newui.bean.Book;
import com.beltetec.reader.support.BookRequestHelper;
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.ui.presenter.Presenter;

import java.util.List;

/**
 * 作者所有书籍
 */
public class AuthorBooksPresenter extends Presenter {
    Navigator navigator;
    private View view;

    public AuthorBooksPresenter(View view, Activity activity) {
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
     * The author string is the search key. currPage is read inside the callback, which Java allows
     * because it is effectively final.
     */
    public void requestBooks(Context context, String author, int currPage) {
        BookRequestHelper.searchByKey(context, new GetBooks.Callback() {
            @Override
            public void onBooksLoaded(Books books) {
                view.hideLoading();
                // A null Books result stops here after hideLoading, with no further View call.
                if (books != null) {
                    if (books.getStatus() == 0) {
                        if (books.getBooks() != null && books.getBooks().size() > 0) {
                            // A non-empty result goes to showPage whatever the page number, and
                            // showPage receives no page number.
                            view.showPage(books.getBooks());
                        } else {
                            // For an empty result, page 1 means no books were found for the
                            // author. A later page reports the end of the list through showError
                            // with fixed text, not through a separate callback.
                            if (currPage == 1) {
                                view.showNoData("未查询到该作者的书");
                            } else {
                                view.showError("没有更多了");
                            }
                        }
                    } else {
                        // A non-zero status passes the server's message straight to showError.
                        view.showError(books.getMsg());
                    }
                }
            }

            @Override
            public void onConnectionError() {
                view.hideLoading();
                view.showError("获取数据失败");
            }
        }, author, currPage, true);
    }

    public interface View {
        void showPage(List<Book> books);

        void showNoData(String s);

        void showError(String msg);

        void showLoading();

        void hideLoading();
    }
}
