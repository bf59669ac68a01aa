/*
 * Backs a recharge screen by sending two network requests, one through BookRequestHelper and one
 * through UserRequestHelper, and passing their results to the attached View. The View comes from
 * the constructor or from setView, and initialize only checks that one is present. The request
 * callbacks call the view without a null check, so a view must be attached before either request
 * is made. A response is used only when it is non-null and its status is 0.
 */
package com.beltetec.reader.ui.presenter.user;

import android.content.Context;

import com.selvobex.reader.core.utils.Tip;
import com.beltetec.reader.domain.recharge.RechargeList;
import com.beltetec.reader.domain.select.Poster;
import com.beltetec.reader.newui.bean.PosterList;
import com.beltetec.reader.support.BookRequestHelper;
import com.beltetec.reader.support.UserRequestHelper;
import com.beltetec.reader.support.http.DataError;
import com.beltetec.reader.support.http.IResponseCallBack;
import com.beltetec.reader.ui.presenter.Presenter;

import java.util.List;

public class PaymentPresenter extends Presenter {
	private View view;

	public PaymentPresenter(View v) {
		view = v;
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

	/**
	 * 获取充值页广告
	 */
	public void requestPoster(Context mContext) {
		// Only a non-null response with status 0 reaches the view. A failed request or a non-zero
		// status leaves the poster area as it was.
		BookRequestHelper.requestAd(mContext, new IResponseCallBack<PosterList>() {

			@Override
			public void onResponse(PosterList response) {
				if (response != null) {
					if (response.getStatus() == 0) {
						view.showPoster(response.getPosters());
					}
				}

			}

			@Override
			public void onErrorResponse(DataError error) {

			}
		}, "AD_CHARGE_COIN");
	}

	public void requestPayPiont(Context mContext) {
		// Loading is shown before the request and hidden first in both callbacks, so the indicator
		// is cleared on success and on error alike.
		view.showLoading();
		UserRequestHelper.requestPayPoint(mContext, new IResponseCallBack<RechargeList>() {

			@Override
			public void onResponse(RechargeList response) {
				view.hideLoading();
				if (response != null && response.getStatus() == 0) {
					// A status-0 response with a null or empty list gets its own message, separate
					// from the one for a failed status. This lets the user tell "no recharge
					// options" apart from "fetch failed".
					if (response.getData() != null && response.getData().size() > 0) {
						view.setPayInfo(response.getData());
					} else {
						Tip.show("暂无法充值。请稍后再试");
					}
				} else {
					Tip.show("获取数据失败");
				}

			}

			@Override
			public void onErrorResponse(DataError error) {
				view.hideLoading();

			}

		}, 1);

	}

	public interface View {
		void hideLoading();

		void showEmptyCase();

		void showConnectionErrorMessage();

		void setPayInfo(List<RechargeList.Recharge> data);

		void showLoading();

		void showPoster(List<Poster> posters);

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
}
