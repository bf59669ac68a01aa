/*
 * Loads recommendation modules for a gender setting and pushes them to the View page by page,
 * where currPage 1 replaces the content and any other page appends to it. switchGender first shows
 * a cached JSON copy of the first page and then requests fresh data. The paged requestData
 * overload reads the stored preference instead. Every page passes through showPage, which adjusts
 * separator flags and appends one trailing item before the list reaches the View. The remaining
 * public methods only forward to Navigator.
 */
package com.beltetec.reader.newui.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.beltetec.reader.domain.jsonCache.CacheDao;
import com.beltetec.reader.domain.jsonCache.JsonCache;
import com.beltetec.reader.newui.bean.Recommend;
import com.beltetec.reader.newui.bean.RecommendList;
import com.beltetec.reader.support.BookRequestHelper;
import com.beltetec.reader.support.http.DataError;
import com.beltetec.reader.support.http.IResponseCallBack;
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.ui.presenter.Presenter;
import com.beltetec.reader.util.SPUtils;

import java.util.List;

public class RecommendPresenter extends Presenter {

	private View view;
	private Navigator navigator;

	public RecommendPresenter(Context context, View view) {
		super();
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
	 * Picks the cache row by gender: 3 reads row 11, any other value reads row 12. A missing or
	 * empty cache shows nothing until the network response arrives. The loading indicator and
	 * request follow either way.
	 */
	public void switchGender(Context context, int gender) {
		CacheDao cacheDao = new CacheDao(context);
		JsonCache jsonCache;
		if (gender == 3) {
			jsonCache = cacheDao.selectById(11);
		} else {
			jsonCache = cacheDao.selectById(12);
		}
		if (jsonCache != null) {
			Gson gson = new Gson();
			RecommendList temp = gson.fromJson(jsonCache.getJson(),
					RecommendList.class);
			if (temp != null && temp.getBook_modules() != null) {
				showPage(temp.getBook_modules(), 1);
			}
		}
		view.showLoading();
		requestData(context, 1, gender);
	}

	public void requestData(Context context, int currPage) {
		// The preference defaults to 1, and 1 is sent as 3. For example, with nothing stored: 1
		// becomes 3, so the request uses the same gender as switchGender(context, 3).
		int gender = (int) SPUtils.get(context, "user_like_selected", 1);
		if (gender == 1) {
			gender = 3;
		}
		requestData(context, currPage, gender);
	}

	public void requestData(final Context context, final int currPage,
			int gender) {
		BookRequestHelper.requestRecommend(context,
				new IResponseCallBack<RecommendList>() {

					@Override
					public void onResponse(RecommendList response) {
						// hideLoading runs first on every outcome, so each path only has to pick
						// its message.
						view.hideLoading();
						if (response != null) {
							if (response.getStatus() == 0) {
								if (response.getBook_modules() != null) {
									showPage(response.getBook_modules(),
											currPage);
								} else {
									// A null module list means there is no content on page 1, but
									// it means the end of paging on later pages.
									if (currPage == 1) {
										view.showNoData();
									} else {
										view.showNoMoreData();
									}
								}
							} else {
								// A non-zero status shows the server's own message rather than the
								// fixed retry text.
								view.showError(response.getMsg());
							}
						} else {
							view.showError("请求失败，请重试");
						}
					}

					@Override
					public void onErrorResponse(DataError dataError) {
						view.hideLoading();
						view.showError("请求失败，请重试");
					}

				}, currPage, gender);
	}

	private void showPage(List<Recommend> list, int currPage) {
		// Clears the separator on the item just before each view_type 8 module. For types [3, 8,
		// 5], index 0 loses its line. A view_type 8 at index 0 changes nothing because of the i >
		// 0 check.
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getView_type() == 8
					&& i > 0) {
				list.get(i - 1).setShowline(false);
			}
		}
		// The list is changed in place. A Recommend(0) is appended to every page, including later
		// ones, so each page ends with its own trailing item.
		Recommend temp = new Recommend(0);
		list.add(temp);
		if (currPage == 1) {
			view.showFirstPage(list);
		} else {
			view.showNextPage(list);
		}
	}

	public void openBookList(String title, int moduleType) {
		navigator.openMoreBook(title, moduleType);
	}

	public void openBook(String bookId) {
		navigator.openBookDetail(bookId);
	}

	public void openTodayFree() {
		navigator.openTodayFree();
	}

	public void openReviewList() {
		navigator.openReviewActivity();
	}

	public void openReviewDetail(int reviewId) {
		navigator.openReviewDetailActivity(reviewId);
	}

	public void openBookListDetail(int lid) {
		navigator.openBookListDetail(lid);
	}

	public void openBookPlaza() {
		navigator.openBookPlaza();
	}

	public void openWeekFree() {
		navigator.openBookWeekFree();
	}

	public void openClass() {
		navigator.openClassActivity();
	}

	public void openRank() {
		navigator.openRankListActivity();
	}

	public interface View {

		void showLoading();

		void hideLoading();

		void showError(String message);

		void showFirstPage(List<Recommend> list);

		void showNextPage(List<Recommend> list);

		void showNoMoreData();

		void showNoData();
	}

}
