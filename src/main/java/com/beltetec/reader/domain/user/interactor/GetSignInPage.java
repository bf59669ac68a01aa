package com.beltetec.reader.domain.user.interactor;

import com.android.volley.VolleyError;
import com.beltetec.reader.domain.user.SignInPage;

/**
 * Loads the sign-in page (funid 47) and reports the SignInPage or a VolleyError through Callback.
 */
public interface GetSignInPage {

    void execute(Callback callback);

    interface Callback {
        void onGetPageSucceed(SignInPage signInPage);
        void onConnectionError(VolleyError dataError);
    }
}
