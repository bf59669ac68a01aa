package com.beltetec.reader.domain.user.interactor;

import com.android.volley.VolleyError;
import com.beltetec.reader.domain.user.PersonPage;

/**
 * Loads the person page (funid 11) and reports the PersonPage or a VolleyError through Callback.
 */
public interface GetPersonPage {

    void execute(Callback callback);

    interface Callback {
        void onGetPageSucceed(PersonPage personPage);
        void onConnectionError(VolleyError dataError);
    }
}
