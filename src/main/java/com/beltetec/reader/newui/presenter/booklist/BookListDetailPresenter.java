/*
 * Drives a book list detail screen by fetching one list's details, marking the list and adding
 * single books to the user's bookrack, and reports each outcome through the View callbacks. Each
 * request method calls showLoading first, and each of its callback paths calls hideLoading before
 * passing on a result. Opening a book's detail goes through a Navigator built from the
 * constructor's context. A bookrack addition is also stored locally through BookRackDao, but only
 * when the server accepts it.
 */
package com.beltetec.reader.newui.presenter.booklist;

import android.content.Context;

import com.beltetec.reader.domain.bookrack.BookRack;
import com.beltetec.reader.domain.bookrack.dao.BookRackDao;
import com.beltetec.reader.domain.bookrack.interactor.AddBook;
import com.beltetec.reader.newui.bean.BaseResopnse;
import com.beltetec.reader.newui.bean.MyBookList;
import com.beltetec.reader.support.BookListRequestHelper;
import com.beltetec.reader.support.BookRequestHelper;
import com.beltetec.reader.support.http.DataError;
import com.beltetec.reader.support.http.IResponseCallBack;
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.ui.presenter.Presenter;

public class BookListDetailPresenter extends Presenter{

    private View view;

    private Navigator navigator;

    /**
     * The view implements these callbacks, and the presenter calls them from the request callbacks
     * below.
     */
    public interface View {

        void showLoading();
        void showError(String msg);
        void hideLoading();
        void showPage(MyBookList readBookList);
        /**
         * status is true with an empty message on success; otherwise it is false with the server
         * message or a fixed network error text.
         */
        void markResult(boolean status,String msg);

        /**
         * 添加书籍到书架结果
         * @param bool true -->成功
         *             false-->失败
         * @param position
         */
        void addBookCallBack(boolean bool, int position);
    }


    /**
     * The view is kept for the presenter's whole lifetime, and the context is used only to build
     * the Navigator.
     */
    public BookListDetailPresenter(Context context, View view){
        this.view = view;
        navigator = new Navigator(context);
    }

    /**
     * The lifecycle hooks do nothing, so requests start only when the view calls a request method.
     */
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
     * 打开书籍详情
     * @param bookId
     */
    public void openBookDetail(String bookId){
        navigator.openBookDetail(bookId);
    }

    /**
     * lid is passed as the helper's last argument and identifies the list to load.
     */
    public void requestBookListDetail(Context context, int lid){
        view.showLoading();
        BookListRequestHelper.bookListDetail(context, new IResponseCallBack<MyBookList>() {
            @Override
            public void onResponse(MyBookList response) {
                view.hideLoading();
                if(null!=response){
                    // Status 0 means success and shows the page; any other status shows the
                    // server's message.
                    if(response.getStatus()==0){
                        view.showPage(response);
                    }else{
                        view.showError(response.getMsg());
                    }
                }else{
                    // A null response and a transport error both end in the same fixed failure
                    // text.
                    view.showError("获取数据失败");
                }
            }

            @Override
            public void onErrorResponse(DataError error) {
                view.hideLoading();
                view.showError("获取数据失败");
            }
        }, lid);
    }

    /**
     * 添加收藏
     * @param context
     * @param lid
     * @param action
     */
    public void addMark(Context context,int lid,String action){
        view.showLoading();
        BookListRequestHelper.addMarks(context, new IResponseCallBack<BaseResopnse>() {
            @Override
            public void onResponse(BaseResopnse response) {
                view.hideLoading();
                if(null!=response){
                    if(response.getStatus()==0){
                        view.markResult(true,"");
                    }else{
                        view.markResult(false,response.getMsg());
                    }
                }else{
                    view.markResult(false,"网络错误");
                }
            }

            @Override
            public void onErrorResponse(DataError error) {
                view.hideLoading();
                view.markResult(false,"网络错误");
            }
        },lid,action);
    }

    /**
     * position is not sent to the server; the callbacks capture it and echo it back so the view
     * knows which row the result belongs to.
     */
    public void addBookRack(final Context context, String bookId , final int position){
        view.showLoading();
        BookRequestHelper.addBookRack(context, new AddBook.Callback() {
            @Override
            public void onAddedBoook(BookRack bookRack) {
                view.hideLoading();
                // This status is a String compared with "0", unlike the int status checked in the
                // other callbacks.
                if (bookRack != null && bookRack.getStatus().equals("0")) {
                    // A new DAO is created per success and the returned BookRack is saved, so
                    // local shelf data is written only for accepted additions.
                    BookRackDao bookRackDao = new BookRackDao(context);
                    bookRackDao.add(bookRack);
                    view.addBookCallBack(true,position);
                } else {
                    view.addBookCallBack(false,position);
                }
            }

            @Override
            public void onConnectionError() {
                view.hideLoading();
                // A connection failure is reported to the view exactly like a rejected addition.
                view.addBookCallBack(false,position);
            }
        },bookId);
    }

}
