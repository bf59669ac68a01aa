/*
 * Loads the paged book list plaza and sends each page to the view, treating the first page
 * differently from later ones. On page 1, an empty, failed or missing result all become
 * showNoData. On later pages, an empty result becomes showNoMoreData and a failure becomes
 * showError. The update count of any non-null response is passed to showUpdate before the status
 * is checked. Navigation to the user's marks and to a list's detail goes through the Navigator.
 */
package com.beltetec.reader.newui.presenter.booklist;

import android.app.Activity;
import android.content.Context;

import com.beltetec.reader.newui.bean.BookList;
import com.beltetec.reader.newui.bean.BookListPlaza;
import com.beltetec.reader.support.BookListRequestHelper;
import com.beltetec.reader.support.http.DataError;
import com.beltetec.reader.support.http.IResponseCallBack;
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.ui.presenter.Presenter;

import java.util.List;

public class BookPlazaPresenter extends Presenter {

    private View view;

    private Navigator navigator;

    public interface View{

        void shoowLoading();
        void hideLoading();
        void showNoData();
        void showError(String msg);
        void showNoMoreData();
        void showFirstPage(List<BookList> bookLists);
        void showUpdate(int update);
        void showNextPage(List<BookList> bookLists);
    }

    public BookPlazaPresenter(Activity activity, View view){
        this.view = view;
        navigator = new Navigator(activity);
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
     * 获取书单数据列表
     * @param context
     * @param currPage
     */
    public void requestBookList(Context context, final int currPage){
        // Only page 1 shows the loading state, but hideLoading is still called for every page's
        // response.
        if(currPage==1)
            view.shoowLoading();
        BookListRequestHelper.bookList(context, new IResponseCallBack<BookListPlaza>() {
            @Override
            public void onResponse(BookListPlaza response) {
                view.hideLoading();
                if(null!=response){
                    // This runs even when the status is non-zero, so the update count is refreshed
                    // on a failed page too.
                    view.showUpdate(response.getUpdate());
                    if(response.getStatus()==0){
                        // Example: currPage 1 with an empty list gives showNoData, while currPage
                        // 3 with an empty list gives showNoMoreData.
                        if(null!=response.getList()&&response.getList().size()>0){
                            if(currPage==1)
                                view.showFirstPage(response.getList());
                            else
                                view.showNextPage(response.getList());
                        }else{
                            if(currPage==1)
                                view.showNoData();
                            else
                                view.showNoMoreData();
                        }
                    }else{
                        // On page 1 a non-zero status hides the server message and shows the
                        // no-data state instead.
                        if(currPage==1)
                            view.showNoData();
                        else
                            view.showError(response.getMsg());
                    }
                }else{
                    if(currPage==1)
                        view.showNoData();
                    else
                        view.showError("获取数据失败");
                }
            }

            @Override
            public void onErrorResponse(DataError error) {
                view.hideLoading();
                // Transport errors follow the same page split as a null response.
                if(currPage==1)
                    view.showNoData();
                else
                    view.showError("获取数据失败");
            }
        },currPage);
    }

    public void openMyMarks(){
        navigator.openMyMarks();
    }

    public void openDetail(int lid){
        // lid is handed straight to the Navigator to open that list's detail screen.
        navigator.openBookListDetail(lid);
    }
}
