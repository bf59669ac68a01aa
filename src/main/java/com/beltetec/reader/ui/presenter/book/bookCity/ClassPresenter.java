/*
 * Loads the book category page for a View. initialize requests it through GetClassPage and also
 * renders any copy cached in CacheDao under id 6, parsed with Gson into a BookClass. Rendering
 * happens only while the view reports ready. Failures show a connection error, and error code 100
 * opens login first. Category and book taps are forwarded to the Navigator.
 */
package com.beltetec.reader.ui.presenter.book.bookCity;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.beltetec.reader.domain.bookclass.BookType;
import com.beltetec.reader.domain.bookclass.interactor.GetClassPage;
import com.beltetec.reader.domain.jsonCache.CacheDao;
import com.beltetec.reader.domain.jsonCache.JsonCache;
import com.beltetec.reader.domain.newbookclass.BookClass;
import com.beltetec.reader.support.http.DataError;
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.ui.presenter.Presenter;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ClassPresenter extends Presenter {

  private View view;

  private GetClassPage getClassPage;
  private Navigator navigator;
  private CacheDao cacheDao;

  @Inject
  public ClassPresenter(CacheDao cacheDao, GetClassPage getClassPage, Navigator navigator) {
    this.getClassPage = getClassPage;
    this.navigator = navigator;
    this.cacheDao = cacheDao;
  }

  public void setView(View view) {
    if (view == null) {
      throw new IllegalArgumentException("You can't set a null view");
    }

    this.view = view;
  }

  @Override
  public void initialize() {
    checkViewAlreadySetted();
    loadPage();

    // The cached copy is rendered after the request is started, so the view need not wait on the
    // network. Nothing here orders it against the network result, which also goes through
    // showPage. A missing cache entry skips this step.
    JsonCache jsonCache = cacheDao.selectById(6);

    if (jsonCache != null) {
      Gson mGson = new Gson();
      BookClass mBookClass = mGson.fromJson(jsonCache.getJson(), BookClass.class);

      showPage(mBookClass);
    }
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

  private void loadPage() {
    if (view.isReady()) {
      view.showLoading();
    }

    getClassPage.execute(new GetClassPage.Callback() {
      @Override public void onClassPageLoaded(BookClass bookClass) {
        view.hideLoading();
        showPage(bookClass);
      }

      @Override public void onConnectionError(VolleyError error) {
        view.hideLoading();
        if (error instanceof DataError) {
          DataError dataError = (DataError) error;
          // After the login prompt, notifyConnectionError still runs, so the error message appears
          // in this case too.
          if (dataError.getErrorCode() == 100) {
            view.showPrompt(dataError.getErrorMsg());
            navigator.openLoginActivity();
          }
        }
        notifyConnectionError();
      }
    });
  }

  private void notifyConnectionError() {
    if (view.isReady()) {
      view.hideLoading();
      view.showConnectionErrorMessage();
    }
  }

  private void showPage(BookClass bookClass) {
    if (view.isReady()) {
      view.showPage(bookClass);
      view.hideLoading();
    }
  }

  public void onItemClicked(BookType bookType) {
    // Changes the caller's own BookType object, setting flag 2 before passing it on.
    bookType.setType_flag(2);
    navigator.openBooklist(bookType);
  }

  public void onBookClicked(String book_id) {
    navigator.openBookDetail(book_id);
  }

  public interface View {

    void showLoading();

    void hideLoading();

    void showConnectionErrorMessage();

    void showPage(BookClass bookClass);

    boolean isReady();

    void showPrompt(String message);

    void showEmptyCase();
  }
}
