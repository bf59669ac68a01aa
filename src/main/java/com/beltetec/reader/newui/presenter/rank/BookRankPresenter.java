/*
 * Loads ranking lists, of either books or authors, and pushes each page to a View. requestRankData
 * picks the branch from the rank type string. Both branches send the gender value from
 * CommonUtil.getServiceGender with the request. Every callback starts with hideLoading and then
 * splits into data, empty and error cases. intent2BookDetail and intent2AuthorBooks forward a book
 * id or an author name to the Navigator built from the Activity.
 */
package com.beltetec.reader.newui.presenter.rank;

import android.app.Activity;
import android.content.Context;

import com.beltetec.reader.newui.bean.Author;
import com.beltetec.reader.newui.bean.BookRank;
import com.beltetec.reader.newui.bean.BookRankList;
import com.beltetec.reader.support.BookRequestHelper;
import com.beltetec.reader.support.http.DataError;
import com.beltetec.reader.support.http.IResponseCallBack;
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.ui.presenter.Presenter;
import com.beltetec.reader.util.CommonUtil;

import java.util.List;

public class BookRankPresenter extends Presenter {
    Navigator navigator;
    private View view;

    public BookRankPresenter(View view, Activity activity) {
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
     * rankType must not be null. The literal "author" selects the author rank, and any other value
     * is sent to the server as a book rank type.
     */
    public void requestRankData(Context context, int currPage, String rankType) {

        if (rankType.equals("author")) {
            requestAuthorRank(context, currPage);
        } else {
            requestBookRank(context, currPage, rankType);
        }
    }

    public void requestBookRank(Context context, final int currPage, final String rankType) {

        // rankType and currPage are passed back to showBookPage so the View can tell which rank
        // and page a result belongs to.
        BookRequestHelper.bookRankList(context, currPage, rankType, CommonUtil.getServiceGender(context), new IResponseCallBack<BookRankList>() {
            @Override
            public void onResponse(BookRankList response) {
                view.hideLoading();
                if (response != null) {
                    if (response.getStatus() == 0) {
                        if (response.getBooks() != null && response.getBooks().size() > 0) {
                            view.showBookPage(rankType, currPage, response.getBooks());
                        } else {
                            // An empty page 1 means the rank has no entries; an empty later page
                            // means the end of the list has been reached.
                            if (currPage == 1) {
                                view.showNoData();
                            } else {
                                view.showNoMoreData();
                            }
                        }
                    } else {
                        // Unlike the empty case, the error paths ignore the page number and always
                        // use showError.
                        view.showError(response.getMsg());
                    }
                } else {
                    view.showError("获取数据失败");
                }
            }

            @Override
            public void onErrorResponse(DataError error) {
                view.hideLoading();
                view.showError("获取数据失败");
            }
        });
    }

    /**
     * Same flow as requestBookRank, but the entries come from getList instead of getBooks on the
     * same BookRankList type, and no rank type is sent.
     */
    public void requestAuthorRank(Context context, final int currPage) {

        BookRequestHelper.authorRankList(context, currPage, CommonUtil.getServiceGender(context), new IResponseCallBack<BookRankList>() {
            @Override
            public void onResponse(BookRankList response) {
                view.hideLoading();
                if (response != null) {
                    if (response.getStatus() == 0) {
                        if (response.getList() != null && response.getList().size() > 0) {
                            // showAuthorPage gets only the page number along with the author list.
                            view.showAuthorPage(currPage, response.getList());
                        } else {
                            if (currPage == 1) {
                                view.showNoData();
                            } else {
                                view.showNoMoreData();
                            }
                        }
                    } else {
                        view.showError(response.getMsg());
                    }
                } else {
                    // A null response is handled like a transport error and shows the same fixed
                    // failure text.
                    view.showError("获取数据失败");
                }
            }

            @Override
            public void onErrorResponse(DataError error) {
                view.hideLoading();
                view.showError("获取数据失败");
            }
        });
    }

    public interface View {

        void hideConnectionErrorMessage();

        void showConnectionErrorMessage();

        void showNoMoreData();

        void showNoData();

        void showError(String msg);

        void hideLoading();

        void showLoading();

        void showAuthorPage(int currPage, List<Author> list);

        void showBookPage(String rankType, int currPage, List<BookRank> books);

        void onRefreshFinish();
    }

    /**
     * Passes bookId unchanged to Navigator.openBookDetail.
     */
    public void intent2BookDetail(String bookId) {
        navigator.openBookDetail(bookId);
    }

    /**
     * Passes the author name unchanged to Navigator.opendAuthorBooks.
     */
    public void intent2AuthorBooks(String author) {
        navigator.opendAuthorBooks(author);
    }
}
