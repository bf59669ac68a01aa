/*
 * Shows a paged list of books for a list type and category id, and lets the user add a book to the
 * shelf. initialize loads page 1 through loadPage, refreshList reloads page 1 and nextPage fetches
 * the page after the current one; all three read and update curr_page and total_page. Each request
 * goes through GetBooks with list_type, curr_page and type_id. Results go to View methods, most of
 * them only while view.isReady() is true. A book added to the shelf is saved through BookRackDao
 * only when the server status is "0".
 */
package com.beltetec.reader.ui.presenter.book;

import com.beltetec.reader.domain.book.Books;
import com.beltetec.reader.domain.book.interactor.GetBooks;
import com.beltetec.reader.domain.bookrack.BookRack;
import com.beltetec.reader.domain.bookrack.dao.BookRackDao;
import com.beltetec.reader.domain.bookrack.interactor.AddBook;
import com.beltetec.reader.domain.jsonCache.CacheDao;
import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.newui.bean.Book;
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.ui.presenter.Presenter;

import javax.inject.Inject;

public class BookListPresenter extends Presenter {
    private View view;
    private GetBooks getBooksInteractor;
    private AddBook addBookInteractor;
    private Navigator navigator;
    private CacheDao cacheDao;
    private UserDao userDao;
    /**
     * Sent with every GetBooks request; the value 5 also changes how onItemClicked opens a book.
     */
    private int list_type;
    private String type_id;
    private BookRackDao bookRackDao;

    /**
     * Page to request, starting at 1.
     */
    private int curr_page=1;
    /**
     * Stays 0 until a page loads, so a nextPage call before that goes straight to lastPage.
     */
    private int total_page=0;

    @Inject
    public BookListPresenter(AddBook addBookInteractor, GetBooks getBooksInteractor, Navigator navigator, CacheDao cacheDao, UserDao userDao, BookRackDao bookRackDao) {
        this.getBooksInteractor = getBooksInteractor;
        this.navigator = navigator;
        this.cacheDao=cacheDao;
        this.addBookInteractor=addBookInteractor;
        this.bookRackDao=bookRackDao;
        this.userDao=userDao;
    }

    /**
     * Unlike the other presenters this accepts null; initialize throws if the view is still
     * missing.
     */
    public void setView(View view) {
        this.view = view;
    }

    public void setList_type(int list_type) {
        this.list_type = list_type;
    }
    public int getList_type(){
        return  list_type;
    }
    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    @Override
    public void initialize() {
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
        if(view == null) {
            throw new IllegalArgumentException("Remember to set a view for this presenter");
        }
    }

    private void loadPage(){
        // The view may not be ready when the request starts, so loading is shown only if it is.
        if (view.isReady()) {
            view.showLoading();
        }
        getBooksInteractor.execute(new GetBooks.Callback() {
            @Override
            public void onBooksLoaded(Books books) {
                // A null reply, a null list and an empty list all count as empty; these two calls
                // run without the isReady check.
                if(books==null||books.getBooks()==null||books.getBooks().size()==0){
                  view.showEmptyCase();
                    view.hideLoading();
                }
                else  {

                    showPage(books);
                    // The page count comes from the reply and bounds later nextPage calls.
                    total_page=Integer.valueOf(books.getTotal_page());
               }
            }

            @Override
            public void onConnectionError() {
               notifyConnectionError();
            }
        },list_type,curr_page,type_id);
    }

    private void notifyConnectionError() {
        // When the view is not ready the error is dropped and nothing is shown.
        if (view.isReady()) {
            view.hideLoading();
            view.showConnectionErrorMessage();
        }
    }

    private void showPage(Books books) {
        if(view.isReady()){
            view.showPage(books);
            view.hideLoading();
        }

    }

    public  void refreshList(){
       curr_page=1;
      // Sends String.valueOf(type_id), which turns a null id into the text "null", while loadPage
      // passes type_id as it is. The reply goes straight to showRefresh, with no isReady check and
      // no empty-list handling.
      getBooksInteractor.execute(new GetBooks.Callback() {
          @Override
          public void onBooksLoaded(Books books) {
              view.showRefresh(books);
              total_page=Integer.valueOf(books.getTotal_page());
          }

          @Override
          public void onConnectionError() {
              notifyConnectionError();

          }
      },list_type,curr_page,String.valueOf(type_id));
    }

    public void nextPage(){   //加载下一页
        curr_page++;
        // Example: with total_page 3 and curr_page 3 the increment gives 4, so lastPage is called
        // and no request is sent; curr_page stays at 4 until refreshList.
        if(curr_page>total_page){
          view.lastPage();
        }else {
          getBooksInteractor.execute(new GetBooks.Callback() {
            @Override
            public void onBooksLoaded(Books books) {
                view.showNextPage(books);
                total_page = Integer.valueOf(books.getTotal_page());
            }

            @Override
            public void onConnectionError() {
                // Steps back after a failed fetch so the next call asks for the same page again.
                curr_page--;
                notifyConnectionError();

            }
        },list_type,curr_page,String.valueOf(type_id));
        }

    }
    public void onItemClicked(String book_id){
        // List type 5 passes true as the second argument; every other type passes false.
        navigator.openBookDetail(book_id,getList_type()==5);
    }

    public void onAddBookRackClicked(final Book book){  //添加图书至书架
        view.showLoading();
        addBookInteractor.execute(new AddBook.Callback() {
            @Override
            public void onAddedBoook(BookRack bookRack) {
               view.hideLoading();
                // Only status "0" is stored and reported with the book's id; any other status just
                // hides loading.
                if(bookRack.getStatus().equals("0")){
                    bookRackDao.add(bookRack);
                    view.addBookCallback(book.getBook_id());
                }
            }

            @Override
            public void onConnectionError() {
                notifyConnectionError();
            }
        },book.getBook_id());
    }

    public boolean isLogin(){
        return userDao.select()!=null;
    }

    public User getUser(){
        // Returns null when no user is stored, the same test isLogin uses.
        return userDao.select();
    }

    public void openVip() {

    }

    public interface View {
        void showPage(Books books);
        void showNextPage(Books books);
        void showRefresh(Books books);
        void hideLoading();
        void showLoading();
        void showEmptyCase();
        void showConnectionErrorMessage();
        void lastPage();
        void addBookCallback(String book_id);
        void showPrompt(String message);
        /**
         * Checked before most view updates, so replies that arrive while the view cannot draw are
         * skipped.
         */
        boolean isReady();
    }
}
