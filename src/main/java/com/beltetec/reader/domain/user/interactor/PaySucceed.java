/*
 * Contract for reporting a finished payment; results come back through Callback as a JSON reply or
 * a connection error.
 */
package com.beltetec.reader.domain.user.interactor;

import org.json.JSONObject;

public interface PaySucceed {
    interface Callback {
        void onCallback(JSONObject jsonObject);
        void onConnectionError();
    }

    void execute(PaySucceed.Callback callback,
                 int type,
                 String orderId,
                 int amount,
                 int result,
                 String retCode);
}
