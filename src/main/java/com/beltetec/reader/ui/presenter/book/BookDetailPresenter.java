/*
 * Runs a book's detail screen: it fetches the detail page, adds the book to the shelf and turns
 * the screen's clicks into Navigator calls. A View must be set before initialize, which checks it
 * and starts the first load. The fetch sends bookid with a 0/1 flag from setFromSearch, and a
 * reply with no page or no book is handled like a network failure. Adding to the shelf stores the
 * server's record locally only when its status is "0". The comment and login checks read the local
 * user through UserDao.
 */
package com.beltetec.reader.ui.presenter.book;

import android.app.Activity;
import android.content.Context;

import com.beltetec.reader.app.ReaderApplication;
import com.beltetec.reader.domain.book.BookDetailPage;
import com.beltetec.reader.domain.book.interactor.GetBookDetailPage;
import com.beltetec.reader.domain.bookrack.BookRack;
import com.beltetec.reader.domain.bookrack.dao.BookRackDao;
import com.beltetec.reader.domain.bookrack.interactor.AddBook;
import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.newui.bean.Book;
import com.beltetec.reader.support.BookRequestHelper;
import com.beltetec.reader.ui.activity.FeedBackActivity;
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.ui.activity.SearchActivity;
import com.beltetec.reader.ui.presenter.Presenter;

public class BookDetailPresenter extends Presenter {
    private View view;
    private Navigator navigator;
    private String bookid;
    private BookRackDao bookRackDao;
    /**
     * Sent with the detail request: 1 when setFromSearch(true) was called, otherwise 0.
     */
    private int fromSearch=0;
    private UserDao userDao;

    /**
     * The view is not taken here, so setView must be called before initialize.
     */
    public BookDetailPresenter(Activity context) {
        navigator = new Navigator(context);
        bookRackDao = new BookRackDao(context);
        userDao = new UserDao(context);
    }

    public void setView(View view) {
        if (view == null) {
            throw new IllegalArgumentException("You can't set a null view");
        }
        this.view = view;
    }

    public String getBookid() {
        return bookid;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public void setFromSearch(boolean id) {
        if(id){
            fromSearch=1;
        }else {
            fromSearch=0;
        }
    }

    @Override
    public void initialize() {
        // Throws IllegalArgumentException if setView was never called, before any request is made.
        checkViewAlreadySetted();
        loadPage();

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

    public void loadPage(){
        view.showLoading();
        // Uses the application context, not the activity given to the constructor.
        BookRequestHelper.bookDetail(ReaderApplication.getInstance().getApplicationContext(), new GetBookDetailPage.Callback() {
            @Override
            public void onBookDetailPageLoaded(BookDetailPage bookDetailPage) {
                view.hideLoading();
                // A reply with no page or no book gets the same error message and empty state as a
                // failed connection.
                if (bookDetailPage==null||bookDetailPage.getBook()==null){
                    notifyConnectionError();
                }else {
                    showPage(bookDetailPage);
                }

            }

            @Override
            public void onConnectionError() {
                view.hideLoading();
                notifyConnectionError();
            }
        },bookid,fromSearch);
    }

    private void notifyConnectionError() {
        view.showConnectionErrorMessage();
        view.showEmptyCase();
    }

    private void showPage(BookDetailPage bookDetailPage) {
        // view.showPage is declared to throw, so any exception while rendering is printed and
        // dropped; by this point the loading indicator is already hidden.
        try {
            view.showPage(bookDetailPage);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Opens the comments without the login check that onCommentClicked makes.
     */
    public void onCommentMoreClicked(String book_id,boolean is_open_keyboard){
        navigator.openBookComment(book_id,is_open_keyboard);
    }
    public void onRecItemClicked(String book_id){
        navigator.openBookDetail(book_id);
    }
    public void onReadClicked(Book book){
        navigator.openReadBook(book);
    }
    public void jumpChapterRead(Book book, int chapter){
        navigator.openReadBook(book,chapter);
    }
    public void addBookRack(final Context context,final Book book){ //添加书籍到书架
        view.showLoading();
        BookRequestHelper.addBookRack(context, new AddBook.Callback() {
            @Override
            public void onAddedBoook(BookRack bookRack) {
                view.hideLoading();
                // Only status "0" is saved locally and reported to the view; any other status just
                // ends the loading state.
                if(bookRack.getStatus().equals("0")){
                    // Copies the download address from the Book onto the rack record before it is
                    // stored.
                    bookRack.setDownload_url(book.getDownload_url());
                    bookRackDao.add(bookRack);
                    view.addBookCallback();
                }
            }

            @Override
            public void onConnectionError() {
                view.hideLoading();
                notifyConnectionError();
            }
        },book.getBook_id());
    }
    public void onBookDirClicked(Book book, int curPage){
       // Opens the table of contents, asking for a result back and starting from curPage.
       navigator.openDirBookForResult(book,curPage);
    }

    public interface View {
        void addPraiseCallback();
        void addBookCallback();
        void hideLoading();
        void showLoading();
        void showPage(BookDetailPage bookDetailPage) throws Exception;
        void showEmptyCase();
        void showConnectionErrorMessage();
    }

    public void onFeedBackClicked() {
        navigator.openActivity(FeedBackActivity.class);
    }
    public void onCommentClicked(String book_id,boolean is_open_keyboard) {
        // A user who is not logged in is sent to the login screen instead of the comment screen.
        if (isLogin()){
            navigator.openBookComment(book_id,is_open_keyboard);
        }else {
            navigator.openLoginActivity();
        }
    }
    public void onAuthorSearchClicked(String author){
        navigator.authorSearch(SearchActivity.class, author);
    }



    public boolean isLogin(){
        // Logged in means UserDao.select returns a non-null user.
        return userDao.select()!=null;
    }

    public void openBookDetail(String book_id) {
        navigator.openBookDetail(book_id);
    }
}
