/*
 * Backs the book search screen. It runs keyword searches through BookRequestHelper.searchByKey,
 * keeps search history in the local DBEngine database, and opens book lists through Navigator.
 * There are two search paths: searchKeyChangeBook always fetches page 1 for a result that is
 * replaced as the key changes, and searchBook feeds a paged list. In searchBook, page 1 and later
 * pages report to different view methods. A view must be set before initialize, which throws
 * otherwise. The search callbacks call the view without a null check.
 */
package com.beltetec.reader.ui.presenter.user;

import android.content.Context;

import com.selvobex.reader.core.DBEngine;
import com.beltetec.reader.domain.book.Books;
import com.beltetec.reader.domain.book.interactor.GetBooks;
import com.beltetec.reader.domain.bookclass.BookType;
import com.beltetec.reader.domain.search.SearchPage;
import com.beltetec.reader.domain.search.interactor.GetSearchPage;
import com.beltetec.reader.domain.select.Module;
import com.beltetec.reader.newui.bean.Book;
import com.beltetec.reader.newui.bean.SearchHistory;
import com.beltetec.reader.support.BookRequestHelper;
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.ui.presenter.Presenter;

import java.util.List;

import javax.inject.Inject;

public class SearchPresenter extends Presenter {
	private View view;

	private Navigator navigator;

	@Inject
	public SearchPresenter(GetSearchPage getPageInteractor, Navigator navigator) {
		this.navigator = navigator;
	}

	public void setView(View v) {
		if (v == null) {
			throw new IllegalArgumentException("You can't set a null view");
		}
		view = v;
	}

	@Override
	public void initialize() {
		checkViewAlreadySetted();

	}

	private void notifyConnectionError() {
		view.showConnectionErrorMessage();
		view.showEmptyCase();
	}

	public void onClassClicked(Module module) {
		navigator.openBooklist(new BookType(module.getType_id(), module.getTitle(), 2));
	}

	private void showPage(SearchPage searchPage) {
		view.showPage(searchPage);
	}

	public interface View {
		void showLoading();

		void showChangeResult(List<Book> data);

		void showEmptyCase();

		void showConnectionErrorMessage();

		void hideLoading();

		void showPage(SearchPage searchPage);

		void showFirstNoData();

		void showFirstPage(List<Book> data);

		void showMoreNoData();

		void showMoreError(String msg);

		void showMorePage(List<Book> data);

	}

	/**
	 * Only a non-null, status-0 result reaches the view. Other statuses and connection errors do
	 * nothing, so the previous result stays on screen.
	 */
	public void searchKeyChangeBook(Context mContext, String searchKey) {
		BookRequestHelper.searchByKey(mContext, new GetBooks.Callback() {

			@Override
			public void onBooksLoaded(Books books) {
				if (books != null) {
					if (books.getStatus() == 0) {
						view.showChangeResult(books.getBooks());
					}
				}

			}

			@Override
			public void onConnectionError() {

			}
		}, searchKey, 1);
	}

	/**
	 * currPage decides the branch in every outcome. Page 1 always ends in showFirstPage or
	 * showFirstNoData. Later pages end in showMorePage, showMoreNoData or showMoreError. For
	 * example, on page 3 an empty list calls showMoreNoData, while a non-zero status calls
	 * showMoreError with the server's message.
	 */
	public void searchBook(Context mContext, final int currPage, String searchKey) {
		BookRequestHelper.searchByKey(mContext, new GetBooks.Callback() {

			@Override
			public void onBooksLoaded(Books books) {
				if (books != null) {
					if (books.getStatus() == 0) {
						if (books.getBooks() != null && books.getBooks().size() > 0) {
							if (currPage == 1) {
								view.showFirstPage(books.getBooks());
							} else {
								view.showMorePage(books.getBooks());
							}
						} else {
							if (currPage == 1) {
								view.showFirstNoData();
							} else {
								view.showMoreNoData();
							}
						}
					} else {
						if (currPage == 1) {
							view.showFirstNoData();
						} else {
							view.showMoreError(books.getMsg());
						}

					}
				} else {
					if (currPage == 1) {
						view.showFirstNoData();
					} else {
						view.showMoreError("搜索失败");
					}
				}
			}

			@Override
			public void onConnectionError() {
				if (currPage == 1) {
					view.showFirstNoData();
				} else {
					view.showMoreError("搜索失败");
				}

			}
		}, searchKey, currPage);
	}

	public void addSearchHistory(String targetStr) {
		// Any row with the same key is deleted before the new one is saved. Repeating a search
		// therefore replaces its old row instead of adding a duplicate.
		DBEngine.DAO.delete(SearchHistory.class, " searchKey = ?", targetStr);
		DBEngine.DAO.save(new SearchHistory(targetStr));
	}

	public void clearHistory() {
		DBEngine.DAO.deleteAll(SearchHistory.class);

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

	public void onItemClicked(String ClickStr) {
		// The clicked text serves as both the id and the title of the BookType.
		BookType bt = new BookType(ClickStr, ClickStr, 5);
		navigator.openBooklist(bt);
	}
}
