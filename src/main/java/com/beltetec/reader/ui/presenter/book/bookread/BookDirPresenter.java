/*
 * Drives the old directory page through its View interface. loadBookDir fetches the page currently
 * set in bookdirs, prePage and nextPage move that page and reset or extend the list, and
 * buyCharpter spends coins on a chapter and writes the new balance to the stored user. bookdirs is
 * the state these methods share: the fragment fills it, loadBookDir records total_page on it, and
 * nextPage reads both curr_page and total_page from it. setView must come before initialize and
 * before any request, since every callback writes straight to view.
 */
package com.beltetec.reader.ui.presenter.book.bookread;

import android.content.Context;

import com.beltetec.reader.domain.readbook.BookDir;
import com.beltetec.reader.domain.readbook.Dir;
import com.beltetec.reader.domain.readbook.interactor.GetBookDir;
import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.domain.user.interactor.UpdateCoin;
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.ui.presenter.Presenter;
import com.beltetec.reader.util.ReaderUtils;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Presenter for the old directory page. bookdirs holds the request: the fragment sets the book,
 * the page, the purchase funid and the chapter to buy. Pages are loaded one at a time (funid 24).
 */
public class BookDirPresenter extends Presenter {

    public interface View {
        void showLoading();

        void hideLoading();

        void showConnectionErrorMessage();

        void showEmptyCase();

        boolean isReady();

        void showDir(List<Dir> dir);

        void refreshBookDir(List<Dir> dir);

        void lastPage();

        void clearAdapter();

        void updateCoinSucceed();

        void paySucceedBack(int coin);

        void payFailBack();

        void dialogShowLoading();

        void dialogHideLoading();

        void getPayOrderSuccess(String orderId);

        void getPayOrderFail();

        void payRequestBackFail();
    }

    /**
     * The same object goes to every interactor call, so a field changed between calls takes effect
     * on the next request.
     */
    public BookDir bookdirs = new BookDir();

    private View view;
    private Context context;
    private GetBookDir getBookDirInteractor;
    private UpdateCoin updateCoinInteractor;
    private UserDao userDao;
    private Navigator navigator;

    @Inject
    public BookDirPresenter(Context context, GetBookDir getBookDirInteractor, UpdateCoin updateCoinInteractor,
                            UserDao userDao, Navigator navigator) {
        this.context = context;
        this.getBookDirInteractor = getBookDirInteractor;
        this.updateCoinInteractor = updateCoinInteractor;
        this.userDao = userDao;
        this.navigator = navigator;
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

    public boolean isMonthTime() {
        return ReaderUtils.isMonthly(context);
    }

    public User getUserInfo() {
        return userDao.select();
    }

    public void enterLogin() {
        navigator.openLoginActivity();
    }

    /**
     * Loads the current page of bookdirs into showDir.
     */
    public void loadBookDir() {
        view.showLoading();
        getBookDirInteractor.execute(new GetBookDir.Callback() {
            @Override
            public void onBookDirLoaded(BookDir bookDir) {
                view.hideLoading();
                // A null BookDir still reaches showDir, as null, and total_page keeps its earlier
                // value.
                if (bookDir != null) {
                    // Only loadBookDir records total_page, and nextPage uses it as its upper
                    // bound.
                    bookdirs.setTotal_page(bookDir.getTotal_page());
                    view.showDir(bookDir.getDirs());
                } else {
                    view.showDir(null);
                }
            }

            @Override
            public void onConnectionError() {
                view.hideLoading();
                view.showConnectionErrorMessage();
            }
        }, bookdirs, false);
    }

    /**
     * The list always starts at page 1, so pulling down loads page 1 afresh.
     */
    public void prePage() {
        bookdirs.setCurr_page(1);
        // The adapter is cleared first, so refreshBookDir lays page 1 into an empty list instead
        // of adding its rows a second time.
        view.clearAdapter();
        refreshPage();
    }

    /**
     * Appends the next page, so a row's position stays its chapter's position in the book.
     */
    public void nextPage() {
        // Example: with curr_page 3 and total_page 3, lastPage is called and nothing is sent. With
        // curr_page 2 of 3, the page moves to 3 and loads.
        if (bookdirs.getCurr_page() >= bookdirs.getTotal_page()) {
            view.lastPage();
            return;
        }
        // The page is advanced before the request, and it is not restored if the request fails.
        bookdirs.setCurr_page(bookdirs.getCurr_page() + 1);
        refreshPage();
    }

    private void refreshPage() {
        getBookDirInteractor.execute(new GetBookDir.Callback() {
            @Override
            public void onBookDirLoaded(BookDir bookDir) {
                // No loading indicator is shown for paging, and a null reply reaches the view as a
                // null list.
                view.refreshBookDir(bookDir == null ? null : bookDir.getDirs());
            }

            @Override
            public void onConnectionError() {
                // A connection error is reported through lastPage as well as through the error
                // message.
                view.lastPage();
                view.showConnectionErrorMessage();
            }
        }, bookdirs, false);
    }

    /**
     * Buys bookdirs' chapter with coins. Only status 0 counts: the balance then comes from the
     * reply, or is the one the caller worked out (coin) when the reply has none.
     */
    public void buyCharpter(final User user, final String coin) {
        view.showLoading();
        updateCoinInteractor.execute(new UpdateCoin.Callback() {
            @Override
            public void onUpdateCoinSucceed(JSONObject ret) {
                view.hideLoading();
                // With any other status, or a null reply, only the loading bar is hidden, and the
                // user record and view stay as they were.
                if (ret != null && ret.optInt("status") == 0) {
                    user.setCoin(ret.optString("coin", coin));
                    // The caller's User object is changed in place before it is written, so the
                    // caller also holds the new balance.
                    userDao.update(user);
                    view.updateCoinSucceed();
                }
            }

            @Override
            public void onConnectionError() {
                view.hideLoading();
                view.showConnectionErrorMessage();
            }
        }, Integer.toString(bookdirs.getBookid()), bookdirs.getCharperids(), bookdirs.getFunid());
    }
}
