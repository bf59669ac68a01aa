/*
 * Carries out actions requested from a web page and reports their outcomes back through
 * View.result. webJsClick maps a numeric action id and a string parameter to a screen launch, a
 * payment, VIP or recharge page, or a bookshelf add. Several of these actions first pass a login
 * check. share and addBookRack run asynchronously and report through callbacks, using an operation
 * code plus one of the three result codes. addBookRack also wraps its request in showLoading and
 * hideLoading.
 */
package com.beltetec.reader.newui.presenter;

import android.content.Context;
import android.content.Intent;

import com.beltetec.reader.domain.bookrack.BookRack;
import com.beltetec.reader.domain.bookrack.interactor.AddBook;
import com.beltetec.reader.newui.activity.BaseActivity;
import com.beltetec.reader.newui.activity.JifenStoreActivity;
import com.beltetec.reader.newui.activity.MainNewUIActivity;
import com.beltetec.reader.support.BookRequestHelper;
import com.beltetec.reader.ui.activity.BookDetailActivity;
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.ui.presenter.Presenter;
import com.beltetec.reader.util.CommonUtil;
import com.beltetec.reader.util.ShareUtil;
import com.beltetec.reader.util.StringUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class WebViewPresenter extends Presenter {
	/**
	 * Operation codes tell View.result which action is being reported. The result codes separate a
	 * rejected request (0), a success (1), and a connection failure or empty reply (-1).
	 */
	public static final int OP_APPPAY = 1;
	private static final int OP_SHARE = 2;
	private static final int OP_ADDRACK = 3;
	public static final int ERROR_CODE = 0;
	public static final int SUCCESS_CODE = 1;
	public static final int SERVER_ERROR_CODE = -1;
	private Navigator navigator;
	private Context context;
	private View view;

	public WebViewPresenter(Context context, View view) {
		this.context = context;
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

	public void share(BaseActivity activity, String url, String title,
			String desc, String imgUrl) {
		// A null or destroyed activity fails immediately without calling ShareUtil. Otherwise the
		// outcome arrives through the listener, with the platform name as the message.
		if (activity == null || activity.isDestroyedCompatible()) {
			view.result(OP_SHARE, ERROR_CODE, "分享失败");
		} else {
			ShareUtil.share(activity, url, title, desc, imgUrl,
					new ShareUtil.ShareListener() {

						@Override
						public void onSuccess(SHARE_MEDIA platform) {
							view.result(OP_SHARE, SUCCESS_CODE,
									platform.toString());
						}

						@Override
						public void onError(SHARE_MEDIA platform) {
							view.result(OP_SHARE, ERROR_CODE,
									platform.toString());
						}

					});
		}
	}

	public void webJsClick(Context mContext, int actionId, String param) {
		String val;
		int money;
		// param is trimmed once here, so every case below sees the trimmed value.
		param = CommonUtil.trim(param);
		Intent intent;
		switch (actionId) {
		case 1:
			intent = BookDetailActivity.getLaunchIntent(mContext, param);
			mContext.startActivity(intent);
			break;
		case 2:
			// Actions 2, 3, 4, 5 and 7 run only when CommonUtil.isLogin returns true; otherwise
			// they do nothing further here.
			if (CommonUtil.isLogin(mContext, true)) {
				val = param;
				money = 0;
				// A non-numeric param leaves money at 0, and the payment screen still opens. For
				// example, "abc" opens it with 0.
				try {
					money = Integer.parseInt(val);
				} catch (Exception e) {
					e.printStackTrace();
				}
				navigator.openPaymentActivity(money);
			}
			break;
		case 3:
			if (CommonUtil.isLogin(mContext, true)) {
				navigator.openBookPlaza();
			}
			break;
		case 4:
			if (CommonUtil.isLogin(mContext, true)) {
				navigator.openReviewActivity();
			}
			break;

		case 5:
			if (CommonUtil.isLogin(mContext, true)) {
				mContext.startActivity(new Intent(mContext,
						JifenStoreActivity.class));
			}
			break;
		case 6:
			intent = new Intent(mContext, MainNewUIActivity.class);
			// The currpage extra is added only when param is non-empty and parses as an int.
			// Otherwise MainNewUIActivity opens without it.
			if (!StringUtils.isNullOrEmpty(param)) {
				try {
					intent.putExtra("currpage",
							Integer.parseInt(param));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mContext.startActivity(intent);
			break;
		case 7:
			if (CommonUtil.isLogin(mContext, true)) {
				val = param;
				money = 0;
				// Same fallback as action 2: a parse failure opens the VIP screen with 0.
				try {
					money = Integer.parseInt(val);
				} catch (Exception e) {
					e.printStackTrace();
				}
				navigator.openVipActivity(money);
			}
			break;
		case 8:
			addBookRack(mContext, param);
			break;
		case 9:
			navigator.openRechargeActivity(param);
			break;
		case 10:
			navigator.openWebViewActivity("", param);
			break;
		case 11:
			CommonUtil.jumpAD(param, mContext);
			break;
		default:
			break;
		}
	}

	/**
	 * Every callback path calls hideLoading before reporting. Status "0" is a success. Any other
	 * status is reported as ERROR_CODE with the server message appended. A null rack or a
	 * connection error is reported as SERVER_ERROR_CODE.
	 */
	public void addBookRack(Context mContext, String bookId) {
		view.showLoading();
		BookRequestHelper.addBookRack(mContext, new AddBook.Callback() {

			@Override
			public void onConnectionError() {
				view.hideLoading();
				view.result(OP_ADDRACK, SERVER_ERROR_CODE, "加入书架失败");

			}

			@Override
			public void onAddedBoook(BookRack r) {
				view.hideLoading();
				if (r != null) {
					if (r.getStatus().equals("0")) {
						view.result(OP_ADDRACK, SUCCESS_CODE, "加入书架成功");
					} else {
						view.result(OP_ADDRACK, ERROR_CODE,
								"加入书架失败，" + r.getMsg());
					}
				} else {
					view.result(OP_ADDRACK, SERVER_ERROR_CODE, "加入书架失败");
				}
			}

		}, bookId);
	}

	public interface View {

		void hideLoading();

		void showLoading();

		void result(int operationCode, int result, String message);

	}

}
