package com.beltetec.reader.domain.user.interactor;

import org.json.JSONObject;

/**
 * Creates a payment order (funid 7) and reports the reply or a connection error through Callback.
 */
public interface PayRequest {

    void execute(Callback callback, int type, int amount);

    interface Callback {
        void onCallback(JSONObject jsonObject);
        void onConnectionError();
    }
}
