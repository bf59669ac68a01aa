package com.beltetec.reader.domain.user.interactor;

import com.android.volley.VolleyError;
import com.beltetec.reader.domain.user.User;

/**
 * Reloads the logged-in user (funid 15) and reports the User or a VolleyError through Callback.
 */
public interface UpdateUser {

    void execute(Callback callback);

    interface Callback {
        void onUpdateUserSucceed(User user);
        void onConnectionError(VolleyError dataError);
    }
}
