/*
 * Drives the personal-center screen. It loads the page data through the GetPersonPage interactor,
 * refreshes the stored user's VIP and coin values through UpdateUser, and turns menu clicks into
 * Navigator calls. Login state is simply the user field: initialize reads it from UserDao, setUser
 * can replace it, and null means logged out. When logged out, the pay, pay-record and head clicks
 * open the login screen instead. setView must be called before initialize, which throws when no
 * view is set. The class is a @Singleton, so every injection point shares this instance and its
 * user field.
 */
package com.beltetec.reader.ui.presenter.user;

import com.android.volley.VolleyError;
import com.beltetec.reader.domain.bookclass.BookType;
import com.beltetec.reader.domain.setting.interactor.GetPaySmsSetting;
import com.beltetec.reader.domain.user.PaySmsRequest;
import com.beltetec.reader.domain.user.PersonPage;
import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.domain.user.interactor.GetPersonPage;
import com.beltetec.reader.domain.user.interactor.PayGetAuthCode;
import com.beltetec.reader.domain.user.interactor.PayRequest;
import com.beltetec.reader.domain.user.interactor.PaySubmitAuthCode;
import com.beltetec.reader.domain.user.interactor.PaySucceed;
import com.beltetec.reader.domain.user.interactor.UpdateUser;
import com.beltetec.reader.newui.activity.RecordActivity;
import com.beltetec.reader.ui.activity.AboutActivity;
import com.beltetec.reader.ui.activity.EditPersonalDataActivity;
import com.beltetec.reader.ui.activity.FeedBackActivity;
import com.beltetec.reader.ui.activity.HelpActivity;
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.ui.activity.PayActivity;
import com.beltetec.reader.ui.activity.PayRecordActivity;
import com.beltetec.reader.ui.activity.SettingActivity;
import com.beltetec.reader.ui.presenter.Presenter;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONObject;

@Singleton
public class PersonPresenter extends Presenter {
	private View view;
	private GetPersonPage getPersonPageInteractor;
	private Navigator navigator;
	private UserDao userDao;
	/**
	 * Held in memory only. upDateUser writes to UserDao but does not touch this field, so isLogin
	 * reflects whatever initialize or setUser last stored.
	 */
	private User user;
	private PayRequest payRequestInteractor;
	private int amount;
	private PaySucceed paySucceedInteractor;
	private JSONObject json;
	private PayGetAuthCode mPayGetAuthCodeInteractor;
	private PaySubmitAuthCode mPaySubmitAuthCodeInteractor;
	/**
	 * Created in the constructor and public, so callers read and fill this instance directly.
	 */
	public PaySmsRequest paySmsRequest;
	private GetPaySmsSetting mPaySmsSettingInteractor;

	private UpdateUser updateUser;

	@Inject
	public PersonPresenter(GetPersonPage getPersonPageInteractor, Navigator navigator, UserDao userDao,
			PayRequest payRequestInteractor, PaySucceed paySucceedInteractor,
			PayGetAuthCode mPayGetAuthCodeInteractor, PaySubmitAuthCode mPaySubmitAuthCodeInteractor,
			GetPaySmsSetting mPaySmsSettingInteractor, UpdateUser updateUser) {
		this.getPersonPageInteractor = getPersonPageInteractor;
		this.navigator = navigator;
		this.userDao = userDao;
		this.payRequestInteractor = payRequestInteractor;
		this.paySucceedInteractor = paySucceedInteractor;
		this.mPayGetAuthCodeInteractor = mPayGetAuthCodeInteractor;
		this.mPaySubmitAuthCodeInteractor = mPaySubmitAuthCodeInteractor;
		this.paySmsRequest = new PaySmsRequest();
		this.mPaySmsSettingInteractor = mPaySmsSettingInteractor;

		this.updateUser = updateUser;
	}

	public void setView(View v) {
		if (v == null) {
			throw new IllegalArgumentException("You can't set a null view");
		}
		view = v;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public boolean isLogin() {
		return user != null;
	}

	@Override
	public void initialize() {
		checkViewAlreadySetted();
		// The user is read once here. A login that happens later is not seen until initialize or
		// setUser runs again.
		user = userDao.select();
	}

	public void initPage() {
		// Every view call in this flow is guarded by isReady. Nothing is drawn while the view
		// reports it is not ready, including when a callback arrives late.
		if (view.isReady()) {
			view.showLoading();
		}
		getPersonPageInteractor.execute(new GetPersonPage.Callback() {
			@Override
			public void onGetPageSucceed(PersonPage personPage) {
				if (view.isReady()) {
					view.hideLoading();
					view.showPage(personPage);
				}
			}

			@Override
			public void onConnectionError(VolleyError volleyError) {
				if (view.isReady()) {
					// notifyConnectionError hides the loading indicator and then shows the error
					// message, so the spinner started above is cleared on failure as well.
					notifyConnectionError();
				}
			}
		});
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

	public void onPayClicked() {
		if (!isLogin()) {
			navigator.openLoginActivity();
		} else
			navigator.openActivity(PayActivity.class);
	}

	public void onPayRecordClicked() {
		if (!isLogin()) {
			navigator.openLoginActivity();
		} else
			navigator.openActivity(PayRecordActivity.class);
	}

	public void onSettingClicked() {
		navigator.openActivity(SettingActivity.class);
	}

	public void onHelpClicked() {
		navigator.openActivity(HelpActivity.class);
	}

	public void onFeedBackClicked() {
		navigator.openActivity(FeedBackActivity.class);
	}

	public void onAboutClicked() {
		navigator.openActivity(AboutActivity.class);
	}

	public void onHeadClicked() {
		if (!isLogin()) {
			navigator.openLoginActivity();
		} else
			navigator.openActivity(EditPersonalDataActivity.class);
	}

	private void notifyConnectionError() {
		view.hideLoading();
		view.showConnectionErrorMessage();
	}

	public void getPaySmsSetting() {

	}

	public void onBuyCountClicked() {

		// The BookType values are handed straight to the booklist screen. The purchased list here
		// and the read list below differ by id, title and the last number.
		navigator.openBooklist(new BookType("1", "已购书本", 4));
	}

	public void onReadCountClicked() {
		navigator.openBooklist(new BookType("2", "已读书本", 3));
	}

	public void onClubBtnClicked() {

	}

	public void onRecordClicked() {

		navigator.openActivity(RecordActivity.class);
	}

	public void onLoginBtnClicked() {
		navigator.openLoginActivity();
	}

	public void upDateUser() {
		updateUser.execute(new UpdateUser.Callback() {

			@Override
			public void onUpdateUserSucceed(User user) {
				// Only the server's VIP and coin values are copied onto the stored user, so every
				// other locally stored field is kept. The view is told to refresh both after a
				// successful update and after a connection error.
				User user0 = userDao.select();
				user0.setVip(user.getVip());
				user0.setCoin(user.getCoin());
				userDao.update(user0);
				view.updateUserByBroad();
			}

			@Override
			public void onConnectionError(VolleyError volleyError) {
				view.updateUserByBroad();
			}
		});
	}

	public interface View {
		void showLoading();

		void showEmptyCase();

		void showConnectionErrorMessage();

		void hideLoading();

		void showPage(PersonPage page);

		boolean isReady();

		void dialogShowLoading();

		void dialogHideLoading();

		void getPayOrderFail();

		void payRequestBackFail();

		void updateUser();

		void updateUserByBroad();
	}

}
