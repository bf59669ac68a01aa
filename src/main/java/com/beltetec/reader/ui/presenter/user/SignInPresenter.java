/*
 * Drives the sign-in calendar screen through three interactors and a View given by setView.
 * initialize checks the view and calls loadPage, which shows the month's dates or the empty case.
 * doSignIn and doAddSignIn each send one request and share onSignInReply, which hands the coin
 * string to the view on success or shows a toast otherwise. Every request shows the loading
 * indicator and hides it on both outcomes. updateCoin writes a coin count to the user store and is
 * not called by the reply handling.
 */
package com.beltetec.reader.ui.presenter.user;

import com.android.volley.VolleyError;
import com.beltetec.reader.domain.user.SignInDate;
import com.beltetec.reader.domain.user.SignInPage;
import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.domain.user.interactor.AddSignIn;
import com.beltetec.reader.domain.user.interactor.GetSignIn;
import com.beltetec.reader.domain.user.interactor.GetSignInPage;
import com.beltetec.reader.ui.presenter.Presenter;
import com.selvobex.reader.core.utils.Tip;

import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Presenter for the old sign-in calendar: the month page (funid 47), signing today (48) and
 * making up an earlier day (53). A sign-in reply with status 0 carries the user's coin balance.
 */
public class SignInPresenter extends Presenter {

    public interface View {
        void showLoading();

        void hideLoading();

        void showConnectionErrorMessage();

        void showEmptyCase();

        void showPage(ArrayList<SignInDate> dates, long curr_time);

        void signInSuccess(String coin);
    }

    private View view;
    private UserDao userDao;
    private GetSignInPage getSignInPageInteractor;
    private GetSignIn getSignInInteractor;
    private AddSignIn addSignInInteractor;

    @Inject
    public SignInPresenter(UserDao userDao, GetSignInPage getSignInPageInteractor, GetSignIn getSignInInteractor,
                           AddSignIn addSignInInteractor) {
        this.userDao = userDao;
        this.getSignInPageInteractor = getSignInPageInteractor;
        this.getSignInInteractor = getSignInInteractor;
        this.addSignInInteractor = addSignInInteractor;
    }

    public void setView(View view) {
        if (view == null) {
            throw new IllegalArgumentException("You can't set a null view");
        }
        this.view = view;
    }

    @Override
    public void initialize() {
        if (view == null) {
            throw new IllegalArgumentException("Remember to set a view for this presenter");
        }
        loadPage();
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    public void loadPage() {
        view.showLoading();
        getSignInPageInteractor.execute(new GetSignInPage.Callback() {
            @Override
            public void onGetPageSucceed(SignInPage page) {
                view.hideLoading();
                // A page with a non-null date list goes to showPage even when that list is empty;
                // only a missing page or list shows the empty case. The dates are copied into a
                // new ArrayList because showPage takes that type.
                if (page != null && page.getDates() != null) {
                    view.showPage(new ArrayList<SignInDate>(page.getDates()), page.getCurr_time());
                } else {
                    view.showEmptyCase();
                }
            }

            @Override
            public void onConnectionError(VolleyError error) {
                view.hideLoading();
                view.showConnectionErrorMessage();
            }
        });
    }

    public void doSignIn() {
        view.showLoading();
        getSignInInteractor.execute(new GetSignIn.Callback() {
            @Override
            public void onGetPageSucceed(JSONObject ret) {
                onSignInReply(ret);
            }

            @Override
            public void onConnectionError(VolleyError error) {
                view.hideLoading();
                view.showConnectionErrorMessage();
            }
        });
    }

    /**
     * @param date the day to make up, in seconds
     */
    public void doAddSignIn(long date) {
        view.showLoading();
        addSignInInteractor.execute(new AddSignIn.Callback() {
            @Override
            public void onAddSignInSucceed(JSONObject ret) {
                onSignInReply(ret);
            }

            @Override
            public void onConnectionError(VolleyError error) {
                view.hideLoading();
                view.showConnectionErrorMessage();
            }
        }, String.valueOf(date));
    }

    /**
     * Stores the balance the server reported after a sign-in.
     */
    public void updateCoin(String coin) {
        // parseInt throws NumberFormatException when coin is not a whole decimal number, so the
        // caller must pass digits only.
        userDao.updateCoinAll(Integer.parseInt(coin));
    }

    private void onSignInReply(JSONObject ret) {
        view.hideLoading();
        // optInt yields 0 when status is missing or not numeric, so such a reply also takes the
        // success path; any other status shows the reply's msg.
        if (ret != null && ret.optInt("status") == 0) {
            view.signInSuccess(ret.optString("coin"));
        } else {
            // A null reply has no msg to read, so a fixed text is shown instead.
            Tip.show(ret == null ? "签到失败" : ret.optString("msg"));
        }
    }
}
