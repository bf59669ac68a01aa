/*
 * Loads a book's comments one page at a time and posts new comments, reporting to the View given
 * at construction. initData, refreshList and nextPage share curr_page and total_page: each load
 * asks for curr_page of book_id, and the reply's page count bounds later nextPage calls. A failed
 * load steps the page back so the same page can be asked for again. Posting first checks for a
 * stored user and opens the login screen when there is none.
 */
package com.beltetec.reader.ui.presenter.book;

import android.content.Context;

import com.beltetec.reader.domain.comment.BookComments;
import com.beltetec.reader.domain.comment.interactor.CommentBook;
import com.beltetec.reader.domain.comment.interactor.GetCommentForBook;
import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.support.CommentRequestHelper;
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.ui.presenter.Presenter;

import org.json.JSONObject;

public class BookCommentPresenter extends Presenter {
    private View view;
    private Navigator navigator;
    private UserDao userDao;
    /**
     * 1-based page to request next; refreshList puts it back to 1.
     */
    private int curr_page=1;
    /**
     * Set from the last successful load and 0 until one arrives, so a nextPage call before any
     * load goes straight to lastPage.
     */
    private int total_page;
    private String book_id;

    public BookCommentPresenter(Context context, View view) {
        this.view = view;
        navigator = new Navigator(context);
        userDao = new UserDao(context);
    }

    public void setView(View view) {
        if (view == null) {
            throw new IllegalArgumentException("You can't set a null view");
        }
        this.view = view;
    }
    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    @Override
    public void initialize() {
        // Only checks the view; the first request is made by initData, not here.
        checkViewAlreadySetted();

    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    private void checkViewAlreadySetted() {
        if (view == null) {
            throw new IllegalArgumentException("Remember to set a view for this presenter");
        }
    }
    public void initData(Context context){
        loadPage(context);
    }

    private void loadPage(Context context) {
        // Keeps the request from ever asking for page 0.
        if(curr_page==0){
            curr_page=1;
        }
        CommentRequestHelper.getAllCommentForBook(context, new GetCommentForBook.Callback() {
            @Override
            public void onCommentsLoaded(BookComments bookComments) {
                view.hideLoading();
                // Page 1 replaces the list through showPage, and any later page goes to
                // showNextPage.
                if (curr_page==1){
                    showPage(bookComments);
                }else {
                    view.showNextPage(bookComments);
                }
                total_page=bookComments.getTotal_page();
            }

            @Override
            public void onConnectionError() {
                view.hideLoading();
                // Undoes the increment made by nextPage. For example, a failed request for page 3
                // leaves curr_page at 2, so the next nextPage asks for page 3 again; page 1 is
                // never lowered.
                if (curr_page>1){
                    curr_page--;
                }
                notifyConnectionError();
            }
        },book_id,curr_page);
    }

    private void notifyConnectionError() {
        view.showConnectionErrorMessage();
        view.showEmptyCase();
    }
    private void showPage(BookComments bookComments) {
        view.showPage(bookComments);
    }
    public void refreshList(Context context) {
       curr_page = 1;
       loadPage(context);
    }
    public void nextPage(Context context){
        // The increment comes before the bound check. With total_page 4 and curr_page 4 this gives
        // 5, which calls lastPage without a request, and curr_page stays past the total until
        // refreshList resets it.
        curr_page++;
        if (curr_page>total_page){
            view.lastPage();
        }else {
            loadPage(context);
        }
    }
    /**
     * The book_id parameter shadows the field, so the comment is sent for the book passed here,
     * whatever setBook_id stored.
     */
    public void onSendClicked(Context context,final String book_id,final String content){
        view.showLoading();
        if(isLogin()){
           CommentRequestHelper.commentBook(context, new CommentBook.Callback() {

               @Override
               public void onCommentSucceed(JSONObject response) {
                   view.hideLoading();
                   // Gives the view the text the user typed, not anything read from the response.
                   view.commentSucceed(content);
               }

               @Override
               public void onConnectionError() {
                   view.hideLoading();
                   notifyConnectionError();
               }
           },content,book_id);
        }else {
           navigator.openLoginActivity();
        }
    }
    private boolean isLogin(){
        // Logged in means UserDao.select returns a user; a null result counts as logged out.
        return userDao.select()!=null;
    }
    public interface View {
        void showRefresh(BookComments page);
        void lastPage();
        void showNextPage(BookComments page);
        void showLoading();
        void hideLoading();
        void showPage(BookComments page);
        void showEmptyCase();
        void commentSucceed(String content);
        void showConnectionErrorMessage();
    }
}
