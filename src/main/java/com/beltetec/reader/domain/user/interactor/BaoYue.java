package com.beltetec.reader.domain.user.interactor;

import org.json.JSONObject;

/**
 * Callback of the monthly subscription request.
 */
public interface BaoYue {

    interface Callback {
        void onBaoYueSucceed(JSONObject jsonObject);
        void onConnectionError();
    }
}
