/*
 * Loads the ranking lists, passes them to a View and turns the view's clicks into Navigator calls.
 * The class is marked @Singleton, so one instance serves whichever View was last passed to
 * setView. initialize shows loading, checks the view, starts the rank request and sets one
 * advertisement image; refreshList repeats only the request. Both success and failure end the
 * loading and refresh indicators.
 */
package com.beltetec.reader.ui.presenter.book;

import android.content.Context;

import com.android.volley.VolleyError;
import com.beltetec.reader.domain.bookclass.BookType;
import com.beltetec.reader.domain.rank.RankList;
import com.beltetec.reader.domain.rank.interactor.GetRankList;
import com.beltetec.reader.newui.bean.Book;
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.ui.presenter.Presenter;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BookRankPresent extends Presenter {
    private Navigator navigator;
    private View view;
    private GetRankList getRankListInteractor;

    private Context context;

    @Inject
    public BookRankPresent(Navigator navigator, GetRankList getRankListInteractor, Context context) {
        this.navigator = navigator;
        this.getRankListInteractor = getRankListInteractor;
        this.context = context;
    }

    @Override
    public void initialize() {
        view.showLoading();
        checkViewAlreadySetted();
        getRankList();
        // Set right after the request starts, without waiting for the ranking reply.
        view.setSingleAdvertisement("http://pic.58pic.com/58pic/12/64/27/55U58PICrdX.jpg");
    }

    public void setView(View view) {
        if(view == null) {
            throw new IllegalArgumentException("You can't set a null view");
        }
        this.view = view;
    }

    public void refreshList(){
        // Does not call showLoading, so only the view's own refresh indicator shows progress.
        getRankList();
    }

    public  void onMoreRecommendClicked(BookType bookType){
        navigator.openBooklist(bookType);
    }

    public  void openReadBook(Book book){
        navigator.openReadBook(book);
    }

    public void onBookClicked(String book_id){
        navigator.openBookDetail(book_id);
    }

    public void getRankList(){
        getRankListInteractor.execute(new GetRankList.Callback() {
            @Override
            public void onRankListLoaded(RankList rankList) {
                view.hideLoading();
                // The list is handed to the view as received, with no empty check here.
                view.setData(rankList);
                view.onRefreshFinish();
            }

            @Override
            public void onConnectionError(VolleyError dataError) {
                view.hideLoading();
                // onRefreshFinish runs on both paths so a pull-to-refresh also ends on failure;
                // the VolleyError details are not shown to the user.
                view.onRefreshFinish();
                view.showConnectionErrorMessage();
            }
        });
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    private void checkViewAlreadySetted() {
        if(view == null) {
            throw new IllegalArgumentException("Remember to set a view for this presenter");
        }
    }

    public interface View {
        void hideLoading();
        void showLoading();
        void setData(RankList rankList);
        void showEmptyCase();
        void showConnectionErrorMessage();
        void onRefreshFinish();
        void setSingleAdvertisement(String advertisement_url);
    }

    public void onGotoDetailClicked(String book_id) {
        // Goes to the same screen as onBookClicked.
        navigator.openBookDetail(book_id);
    }
}
