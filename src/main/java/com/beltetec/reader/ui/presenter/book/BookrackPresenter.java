/*
 * Drives the bookshelf screen. The shelf itself is always rendered from the local BookRackDao,
 * while a network list request adds the banner and sign-in status, or prompts login, reports an
 * error or falls back to the local shelf. setView must be called before initialize, which only
 * shows the stored books; refresh starts the network request. Deletion is split into a server
 * request with result callbacks and a separate local removal by id.
 */
package com.beltetec.reader.ui.presenter.book;

import android.content.Context;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.beltetec.reader.domain.bookrack.BookRack;
import com.beltetec.reader.domain.bookrack.BookRackPage;
import com.beltetec.reader.domain.bookrack.dao.BookRackDao;
import com.beltetec.reader.domain.bookrack.interactor.DeleteBook;
import com.beltetec.reader.domain.bookrack.interactor.GetRackBooks;
import com.beltetec.reader.domain.select.Poster;
import com.beltetec.reader.newui.bean.Book;
import com.beltetec.reader.support.BookRequestHelper;
import com.beltetec.reader.support.http.DataError;
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.ui.presenter.Presenter;

import java.util.List;

import javax.inject.Singleton;

import org.json.JSONObject;

@Singleton
public class BookrackPresenter extends Presenter {

  private View view;

  private Navigator navigator;
  private BookRackDao bookRackDao;
  private Context context;

  /**
   * Builds its own Navigator and DAO from the context instead of receiving them. The context is
   * also kept for the BookRequestHelper calls.
   */
  public BookrackPresenter(Context context) {
    this.navigator = new Navigator(context);
    this.bookRackDao = new BookRackDao(context);
    this.context = context;
  }

  public void setView(View view) {
    if (view == null) {
      throw new IllegalArgumentException("You can't set a null view");
    }

    this.view = view;
  }

  @Override
  public void initialize() {
    // Throws if setView was not called first. initialize makes no network request, so the first
    // render comes from local storage only.
    checkViewAlreadySetted();
    showBooks();
  }

  public void refresh() {
    loadBooks();
  }

  @Override
  public void resume() {
  }

  @Override
  public void pause() {
  }

  private void loadBooks() {
    BookRequestHelper.bookRackList(context, new GetRackBooks.Callback() {
      @Override
      public void onBooksLoaded(BookRackPage books) {
        BookrackPresenter.this.view.hideLoading();
        // Only status 0 counts as success; any other status just hides loading. On success the
        // shelf is re-read from the database after the banner is set.
        if (books.getStatus() == 0) {
          showBanner(books.getNotice());
          showBooks();
          view.updateSignStatus(books.getCheck_today(), books.getPoint());
        }
      }

      @Override public void onConnectionError(VolleyError error) {
        view.hideLoading();
        if (error instanceof DataError) {
          DataError dataError = (DataError) error;
          // Error code 100 shows the server message and opens login; other DataError codes go to
          // notifyConnectionError. Without a connection the local shelf is shown, and any other
          // VolleyError only hides loading.
          if (dataError.getErrorCode() == 100) {
            BookrackPresenter.this.view.showPrompt(dataError.getErrorMsg());
            navigator.openLoginActivity();
          } else {
            notifyConnectionError();
          }
        } else if (error instanceof NoConnectionError) {
          showBooks();
        }
      }
    });
  }

  private void notifyConnectionError() {
    // The error and empty state appear only when the view is ready and has not already loaded
    // content, so a failed refresh leaves a shelf already on screen in place.
    if (view.isReady()) {
      if (!view.isAlreadyLoaded()) {
        view.hideLoading();
        view.showConnectionErrorMessage();
        view.showEmptyCase();
        view.showDefaultTitle();
      }
    }
  }

  private void showBanner(List<Poster> banners) {
    // Only the first poster is used; a null or empty list leaves the banner unchanged.
    if (banners != null && banners.size() > 0) {
      view.showBanner(banners.get(0));
    }
  }

  private void showBooks() {
    List<BookRack> books = getDBBooks();

    // The database is read even when the view is not ready, and the result is then dropped.
    if (view.isReady()) {
      view.renderBooks(books);
      view.hideLoading();
    }
  }

  private List<BookRack> getDBBooks() {
    List<BookRack> list = bookRackDao.selectAll();
    return list;
  }

  private void checkViewAlreadySetted() {
    if (view == null) {
      throw new IllegalArgumentException("Remember to set a view for this presenter");
    }
  }

  public void onCoverClicked(BookRack bookRack) {
    // openReadBook takes a Book, so the rack entry's fields are copied into a new one flagged as
    // local.
    Book book = new Book();
    book.setBook_id(bookRack.getBook_id());
    book.setBook_name(bookRack.getBook_name());
    book.setIs_special_price(bookRack.getIs_special_price());
    book.setPrice(bookRack.getPrice());
    book.setIs_local("1");
    book.setCover(bookRack.getCover());
    book.setDownload_url(bookRack.getDownload_url());
    book.setAuthor(bookRack.getAuthor());
    book.setFor_vip(bookRack.getFor_vip());

    navigator.openReadBook(book);
  }

  public void onEditClicked(BookRack bookRack) {
    view.onSelectUpdate(bookRack);
  }

  public void openEdit(String book_id) {
    view.enterEdit(book_id);
  }

  public void updateList() {
    List<BookRack> bookRackList = bookRackDao.selectAll();
    // A null or empty result returns without rendering, so this method never shows an empty shelf.
    if (bookRackList == null || bookRackList.size() == 0) {
      return;
    } else {
      view.renderBooks(bookRackList);
    }
  }

  public void deleteBook(String book_ids) {
    view.showLoading();
    BookRequestHelper.deleteBookRack(context, new DeleteBook.Callback() {
      @Override public void onDeletedBook(JSONObject jsonObject) {
        view.hideLoading();
        try {
          if (jsonObject != null) {
            // A null response, or any exception while reading it, reports the same fixed failure
            // message as a connection error.
            int code = jsonObject.optInt("status");
            String msg = jsonObject.optString("msg");

            if (code == 0) {
              view.delBookSuccess();
            } else {
              view.delBookError(msg);
            }
          } else {
            view.delBookError("删除失败");
          }
        } catch (Exception e) {
          e.printStackTrace();
          view.delBookError("删除失败");
        }
      }

      @Override public void onConnectionError() {
        view.delBookError("删除失败");
        view.hideLoading();
      }
    }, book_ids);
  }

  /**
   * Removes only the local row; deleteBook itself never touches the database.
   */
  public void deleteByIdFromLocal(String oldBookId) {
    bookRackDao.deleteById(oldBookId);
  }

  public void onGotoDetailClicked(String book_id) {
    navigator.openBookDetail(book_id);
  }

  public interface View {

    boolean isAlreadyLoaded();

    void showDefaultTitle();

    boolean isReady();

    void showLoading();

    void hideLoading();

    void showConnectionErrorMessage();

    void showEmptyCase();

    void showEmptyBook(boolean empty);

    void enterEdit(String bookId);

    void updateSignStatus(int checkStatus, int point);

    void showPrompt(String message);

    void renderBooks(List<BookRack> books);

    void onSelectUpdate(BookRack bookRack);

    void showBanner(Poster banner);

    boolean checkNet();

    void showToast();

    void delBookError(String msg);

    void delBookSuccess();
  }
}
