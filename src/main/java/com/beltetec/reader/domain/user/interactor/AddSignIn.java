package com.beltetec.reader.domain.user.interactor;

import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * Signs in for the given date (funid 53) and reports the reply or a VolleyError through Callback.
 */
public interface AddSignIn {

    void execute(Callback callback, String date);

    interface Callback {
        void onAddSignInSucceed(JSONObject jsonObject);
        void onConnectionError(VolleyError dataError);
    }
}
