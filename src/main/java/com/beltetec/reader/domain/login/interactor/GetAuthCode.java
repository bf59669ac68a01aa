package com.beltetec.reader.domain.login.interactor;

import org.json.JSONObject;

/**
 * Asks for an SMS auth code for a phone number (funid 6) and reports the reply or a connection
 * error through Callback.
 */
public interface GetAuthCode {

    void execute(Callback callback, String phoneNumber);

    interface Callback {
        void onAuthCodeLode(JSONObject jsonObject);
        void onConnectionError();
    }
}
