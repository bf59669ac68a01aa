/*
 * Loads the paged list of book lists the user has marked and passes each page to the view. Every
 * successful response also sends its my_list number to showMyList. Unlike the plaza presenter, it
 * shows loading for every page and gives the whole first-page response to showFirstPage. For a
 * failed or empty result, page 1 shows no data, while later pages show an error or no more data.
 * The presenter also opens list details, the user's own list and list creation through the
 * Navigator.
 */
package com.beltetec.reader.newui.presenter.booklist;

import android.content.Context;

import com.beltetec.reader.newui.bean.BookList;
import com.beltetec.reader.newui.bean.BookListPlaza;
import com.beltetec.reader.support.BookListRequestHelper;
import com.beltetec.reader.support.http.DataError;
import com.beltetec.reader.support.http.IResponseCallBack;
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.ui.presenter.Presenter;

import java.util.List;

public class MyMarksPresenter extends Presenter {

    private View view;
    private Navigator navigator;

    public interface View{

        void shoowLoading();
        void showNoData();
        void showError(String msg);
        void hideLoading();
        void showNoMoreData();
        void showFirstPage(BookListPlaza data);
        void showNextPage(List<BookList> datas);
        void showMyList(int num);
    }


    public MyMarksPresenter(Context context, View view){
        this.view = view;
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
     * 打开书单详情
     */
    public void openDetail(int lid){
        navigator.openBookListDetail(lid);
    }

    /**
     * 打开我的书单
     */
    public void openMyBookList(){
        navigator.openMyBookList();
    }

    /**
     * 打开创建书单界面
     */
    public void openAddMyBookList(){
        // Passing null title and description opens the edit screen empty, which is how a new list
        // is created.
        navigator.openEditBookListDesc(null, null);
    }

    /**
     * 获取书单数据列表
     * @param currPage
     */
    public void requestBookList(Context context,final int currPage){
        // Loading is shown for every page here, not just page 1.
        view.shoowLoading();
        BookListRequestHelper.myMarks(context, new IResponseCallBack<BookListPlaza>() {
            @Override
            public void onResponse(BookListPlaza response) {
                view.hideLoading();
                if(null!=response){
                    if(response.getStatus()==0){
                        // This runs before the list check, so the count is updated even when the
                        // page comes back empty.
                        view.showMyList(response.getMy_list());
                        if(null!=response.getList()&&response.getList().size()>0){
                            // Page 1 receives the whole response so the view can read more than
                            // the list; later pages receive only the list.
                            if(currPage==1)
                                view.showFirstPage(response);
                            else
                                view.showNextPage(response.getList());
                        }else{
                            if(currPage==1)
                                view.showNoData();
                            else
                                view.showNoMoreData();
                        }
                    }else{
                        // On page 1 a non-zero status shows the no-data state; later pages show
                        // the server's message instead.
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
                // Transport errors use the same page split as a null response, with a fixed
                // failure text after page 1.
                if(currPage==1)
                    view.showNoData();
                else
                    view.showError("获取数据失败");
            }
        }, currPage);
    }
}
