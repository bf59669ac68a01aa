/*
 * Manages the user's own book list: loading it, submitting edits to its books, deleting single
 * books or the whole list, and opening the editing screens through the Navigator. submit turns the
 * edited books into a JSON array and trims the deletion id string, then submitEdit sends title,
 * description, books and deletions in one editBookList request. The submitEdit callback uses its
 * own arguments to choose the view result: deleteId "all" means the whole list was deleted, no
 * books with a deleteId means deletion only, and anything else is a plain save.
 */
package com.beltetec.reader.newui.presenter.booklist;

import android.content.Context;

import com.google.gson.Gson;
import com.beltetec.reader.newui.bean.BaseResopnse;
import com.beltetec.reader.newui.bean.BookTag;
import com.beltetec.reader.newui.bean.MyBookList;
import com.beltetec.reader.support.BookListRequestHelper;
import com.beltetec.reader.support.http.DataError;
import com.beltetec.reader.support.http.IResponseCallBack;
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.ui.presenter.Presenter;
import com.beltetec.reader.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MyBookListPresenter extends Presenter {

    private View view;
    private Navigator navigator;

    public interface View{

        void showLoading();
        void hideLoading();
        void showPage(MyBookList myBookList);
        void showError(String msg);
        void submitSuccess();
        void showNoData();
        void submitError(String msg);
        void deleteAllSuccess();
        void deleteSuccess();
    }

    public MyBookListPresenter(Context context, View view){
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
     * 打开编辑书单信息
     * @param title
     * @param desc
     */
    public void openEditTitle(String title, String desc){
        navigator.openEditBookListDesc(title, desc);
    }

    /**
     * 打开书籍详情
     * @param bookId
     */
    public void openBookDetail(String bookId){
        navigator.openBookDetail(bookId);
    }

    public void addBook(List<String> bookids){
        // The list is cast, so the caller must pass an ArrayList or a ClassCastException is
        // thrown; the 1 is passed to openSelectBook unchanged.
        navigator.openSelectBook(1,(ArrayList<String>) bookids);
    }

    /**
     * 编辑书籍
     * @param bookId
     * @param item
     */
    public void editBook(String bookId, MyBookList.Books item){
        navigator.opeEditBook(bookId,item);
    }


    /**
     * 提交编辑书单
     * @param context
     * @param title
     * @param desc
     * @param list
     * @param deleteId
     */
    public void submit(Context context, String title, String desc, List<MyBookList.Books> list,String deleteId){
        view.showLoading();
        if(!StringUtils.isNullOrEmpty(deleteId))
            deleteId = deleteId.substring(1);
        // Only books marked as edited are serialized, and the result is "" when none are.
        String books = getBooksJson(list);
        submitEdit(context, title, desc, books, deleteId);
    }

    /**
     * 删除我的书单
     * @param context
     */
    public void delBookList(Context context){
        // Empty title, desc and books with deleteId "all" ask the server to delete the whole list;
        // unlike submit, no showLoading is called here, though the callback still calls
        // hideLoading.
        submitEdit(context, "", "", "", "all");
    }

    /**
     * books and deleteId are final because the callback reads them to decide which success method
     * to call.
     */
    public void submitEdit(Context context, String title, String desc, final String books,final String deleteId){
        BookListRequestHelper.editBookList(context, new IResponseCallBack<BaseResopnse>() {
            @Override
            public void onResponse(BaseResopnse response) {
                view.hideLoading();
                if(null!=response){
                    if(response.getStatus()==0){
                        // Example: books "" with deleteId "12" gives deleteSuccess, books with
                        // JSON and deleteId "12" gives submitSuccess, and deleteId "all" always
                        // gives deleteAllSuccess.
                        if("all".equals(deleteId)){
                            view.deleteAllSuccess();
                        }else if(StringUtils.isNullOrEmpty(books)&&!StringUtils.isNullOrEmpty(deleteId)){
                            view.deleteSuccess();
                        }else
                            view.submitSuccess();
                    }else{
                        view.submitError(response.getMsg());
                    }
                }else
                    view.submitError("操作失败，请重试");
            }

            @Override
            public void onErrorResponse(DataError error) {
                view.hideLoading();
                view.submitError("操作失败，请重试");
            }
        }, title, desc, books, deleteId);
    }

    public void requestMyBookList(Context context){
        view.showLoading();
        BookListRequestHelper.myBookList(context, new IResponseCallBack<MyBookList>() {
            @Override
            public void onResponse(MyBookList response) {
                view.hideLoading();
                if(null!=response){
                    if(response.getStatus()==0){
                        view.showPage(response);
                    }else if(response.getStatus()==3){
                        view.showNoData();
                    }else{
                       view.showError(response.getMsg());
                    }
                }else
                    view.showError("请求失败，请重试");
            }

            @Override
            public void onErrorResponse(DataError error) {
                // Here the error is shown before hideLoading, the reverse of the other callbacks.
                view.showError("请求失败，请重试");
                view.hideLoading();
            }
        });
    }

    /**
     * Returns "" instead of "[]" when nothing was edited, which submitEdit reads as an empty books
     * value.
     */
    private String getBooksJson(List<MyBookList.Books> list){
        List<SubmitBook> books = new ArrayList<>();
        for(MyBookList.Books item : list){
            if(item.isEdit()){
                SubmitBook submitBook = getBook(item);
                books.add(submitBook);
            }
        }
        if(books.size()>0){
            Gson gson = new Gson();
            return gson.toJson(books);
        }
        return "";
    }

    /**
     * Tags with tid 0 are new and are sent by name in new_tags; the others are sent by tid in
     * tags. Each string is built with a leading comma that is then removed. Example: tids 5, 0
     * ("novel") and 9 give tags "5,9" and new_tags "novel".
     */
    private SubmitBook getBook(MyBookList.Books books){
        String tags = "";
        String new_tags = "";
        for(BookTag tag : books.getTagList()){
            if(tag.getTid()==0){
                new_tags = new_tags + "," + tag.getName();
            }else{
                tags = tags + "," + tag.getTid();
            }
        }
        if(tags.length()>1)
            tags = tags.substring(1);
        if(new_tags.length()>1)
            new_tags = new_tags.substring(1);
        return new SubmitBook(books.getBook_id(),books.getIntro(),tags,new_tags);
    }
    /**
     * Gson uses the field names as JSON keys, so renaming a field changes the request body.
     */
    private class SubmitBook{
        public SubmitBook(){}
        public SubmitBook(String book_id, String intro, String tags, String new_tags ){
            this.book_id = book_id;
            this.intro = intro;
            this.tags = tags;
            this.new_tags = new_tags;
        }
        String book_id;
        String intro;
        String tags;
        String new_tags;
    }

}
