package com.beltetec.reader.domain.user.interactor;

import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * Signs the user in for today (funid 48) and reports the reply or a VolleyError through Callback.
 */
public interface GetSignIn {

    void execute(Callback callback);

    interface Callback {
        void onGetPageSucceed(JSONObject jsonObject);
        void onConnectionError(VolleyError dataError);
    }
}
