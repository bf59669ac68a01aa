package com.beltetec.reader.domain.login.interactor;

import org.json.JSONObject;

/**
 * Callback of the forgot-password request (funid 5).
 */
public interface SubmitForget {

    interface Callback {
        void onForgetSubmit(JSONObject jsonObject);
        void onConnectionError();
    }
}
