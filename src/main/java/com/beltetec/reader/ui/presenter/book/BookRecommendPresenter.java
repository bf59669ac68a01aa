/*
 * Loads the recommendation home screen's data and turns its taps into navigation. The page data
 * and the module data come back through BookRequestHelper callbacks. Those callbacks push results
 * into the attached View, or end a pull-to-refresh list. Click handlers build or adjust a
 * BookType, or check the stored user, and then call Navigator. setView must be called before any
 * load, because every callback uses the view without a null check.
 */
package com.beltetec.reader.ui.presenter.book;

import android.app.Activity;
import android.content.Context;

import com.android.volley.VolleyError;
import com.selvobex.reader.core.utils.Tip;
import com.beltetec.reader.app.ReaderApplication;
import com.beltetec.reader.domain.bookclass.BookType;
import com.beltetec.reader.domain.recommend.RecommendBooks;
import com.beltetec.reader.domain.recommend.RecommendPageBooks;
import com.beltetec.reader.domain.recommend.interactor.GetRecommendPage;
import com.beltetec.reader.domain.select.Poster;
import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.newui.bean.Bookclass;
import com.beltetec.reader.newui.bean.RecommendResult;
import com.beltetec.reader.newui.widget.pullrefresh.MyPullToRefreshListView;
import com.beltetec.reader.support.BookRequestHelper;
import com.beltetec.reader.support.http.DataError;
import com.beltetec.reader.support.http.IResponseCallBack;
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.ui.activity.PaymentActivity;
import com.beltetec.reader.ui.activity.SignInActivity;
import com.beltetec.reader.ui.presenter.Presenter;

import java.util.List;

public class BookRecommendPresenter extends Presenter {

    private View view;
    /**
     * Cached from UserDao in initialize and re-read before the payment and sign-in actions; null
     * is treated as signed out and leads to the login screen.
     */
    private User user;
    private Navigator navigator;
    private UserDao userDao;

    /**
     * The activity goes only to Navigator and UserDao; no view is attached here, so setView has to
     * follow before initData or refreshList.
     */
    public BookRecommendPresenter(Activity context) {
        navigator = new Navigator(context);
        userDao = new UserDao(context);
    }

    @Override
    public void initialize() {
        user = userDao.select();
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    /**
     * The context argument is not used; the request below takes the application context instead.
     */
    public void initData(Context context) {
        loadRecommendData();
    }

    /**
     * 刷新当前列表
     */
    public void refreshList() {
        loadRecommendData();
    }

    /**
     * Refusing null lets the callbacks below call the view unguarded; once set, the view can only
     * be replaced, never cleared.
     */
    public void setView(View view) {
        if (view == null) {
            throw new IllegalArgumentException("You can't set a null view");
        }
        this.view = view;
    }

    /**
     * 打开书单
     **/
    public void onBookTypeClicked(BookType bookType) {
        // Changes the caller's BookType in place to flag 2 before opening the list, the same flag
        // the month and fixed boy/girl lists pass.
        bookType.setType_flag(2);
        navigator.openBooklist(bookType);
    }

    /**
     * 付费记录
     */
    public void onPayRecordClicked() {
        // Reading again instead of trusting the cached field means a login or logout since
        // initialize is seen here.
        user = userDao.select();//获取最新的用户信息
        if (user == null) {//未登录
            navigator.openLoginActivity();
        } else {
            navigator.openActivity(PaymentActivity.class);
        }
    }

    /**
     * 每日签到
     */
    public void onSignClicked() {
        user = userDao.select();//获取最新的用户信息
        if (user == null) {//未登录
            navigator.openLoginActivity();
        } else {
            navigator.openActivity(SignInActivity.class);
        }
    }

    /**
     * 包月
     */
    public void onMonthClicked(BookType bookType) {
        bookType.setType_flag(2);
        navigator.openBooklist(bookType);
    }

    /**
     * 图书详情
     *
     * @param book_id 图书ID
     */
    public void onBookClicked(String book_id) {
        navigator.openBookDetail(book_id);
    }

    /**
     * 更多
     */
    public void onMoreBookAllClicked(Bookclass.Category category, int type_id) {
        navigator.openBookAll(category, type_id);
    }

    /**
     * 男生最爱
     */
    public void onManLikeClicked() {
        // A fixed type id and title are passed with flag 2, so this list opens like any other book
        // list.
        BookType bookType = new BookType("1014", "男生最爱", 2);
        navigator.openBooklist(bookType);
    }

    /**
     * 女生最爱
     */
    public void onGrilLikeClicked() {
        BookType bookType = new BookType("1015", "女生最爱", 2);
        navigator.openBooklist(bookType);
    }

    /**
     * 进入分类
     */
    public void openClassActivity() {
        navigator.openClassActivity();
    }

    /**
     * 进入排行
     */
    public void openRanking() {
        navigator.openRankListActivity();
    }

    /**
     * 进入VIP
     */
    public void openVip() {
        navigator.openVipActivity();
    }

    /**
     * 进入书评区
     */
    public void openReviewActivity() {
        navigator.openReviewActivity();
    }

    /**
     * 进入今日免费
     */
    public void openTodayFree() {
        navigator.openTodayFree();
    }

    /**
     * 加载推荐数据
     */
    public void loadRecommendData() {
        // The application context is used, so the request does not depend on which activity
        // started it.
        BookRequestHelper.getRecommendPage(ReaderApplication.getInstance().getApplicationContext(), new GetRecommendPage.Callback() {
            @Override
            public void onRecommendPageLoaded(RecommendPageBooks recommendPageBooks) {
                showRecommendData(recommendPageBooks);
            }

            @Override
            public void onConnectionError(VolleyError error) {
                // On a connection error the loading and refresh indicators are stopped first and
                // then the error is shown; content already on the page is left as it was.
                view.hideLoading();
                view.onRefreshFinish();
                view.showConnectionErrorMessage();
            }
        });
    }

    /**
     * A null result still stops loading and refresh and hides the error, so the screen shows no
     * error even though nothing new was drawn.
     */
    private void showRecommendData(RecommendPageBooks recommendPageBooks) {
        if (recommendPageBooks != null) {
            view.showPage(recommendPageBooks);
            // The carousel is only updated when there is at least one poster; with an empty or
            // null list the previous carousel stays.
            if (recommendPageBooks.getPosters() != null && recommendPageBooks.getPosters().size() > 0) {
                view.setCycleAdvertisement(recommendPageBooks.getPosters());
            }
        }
        view.hideLoading();
        view.onRefreshFinish();
        view.hideConnectionErrorMessage();
    }

    /**
     * 加载推荐模块数据
     */
    public void loadRecommendModules(Context context, final MyPullToRefreshListView listView) throws Exception {
        // This load reports through the list view's finishRefresh rather than the View's loading
        // methods; listView may be null, and each branch checks it.
        BookRequestHelper.getRecommendModules(context, new IResponseCallBack<RecommendResult>() {
            @Override
            public void onResponse(RecommendResult result) {
                if (result != null) {
                    // Status 0 means success and draws the modules. Any other status shows the
                    // server message and ends the refresh with NO_MORE_DATA. A null result changes
                    // nothing on screen.
                    if (result.getStatus() == 0) {
                        view.showModules(result);
                        if (listView != null) {
                            listView.finishRefresh(MyPullToRefreshListView.FinishType.SUCCESS);
                        }
                    } else {
                        Tip.show(result.getMsg());
                        if (listView != null) {
                            listView.finishRefresh(MyPullToRefreshListView.FinishType.NO_MORE_DATA);
                        }
                    }
                }
            }

            @Override
            public void onErrorResponse(DataError error) {
                // A failed request only ends the refresh with ERROR; no message is shown, unlike
                // the page load's connection error.
                if (listView != null) {
                    listView.finishRefresh(MyPullToRefreshListView.FinishType.ERROR);
                }
            }
        });
    }

    /**
     * Implemented by the screen that calls setView; this presenter calls it from the load
     * callbacks above.
     */
    public interface View {

        /**
         * 开始加载
         */
        void showLoading();

        /**
         * 结束加载
         */
        void hideLoading();

        /**
         * 显示网络错误
         */
        void showConnectionErrorMessage();

        /**
         * 隐藏网络错误
         */
        void hideConnectionErrorMessage();

        /**
         * 设置单张广告
         */
        void setSingleAdvertisement(String imageURL);

        /**
         * 显示免费图书
         */
        void showFreeBooks(RecommendBooks recommendBooks);

        /**
         * 设置轮播广告
         */
        void setCycleAdvertisement(List<Poster> paths);

        /**
         * 填充界面
         */
        void showPage(RecommendPageBooks recommendPageBooks);

        /**
         * 展示模块
         */
        void showModules(RecommendResult result);

        /**
         * 刷新结束
         */
        void onRefreshFinish();
    }

}
