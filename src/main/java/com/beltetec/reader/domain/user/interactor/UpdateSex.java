package com.beltetec.reader.domain.user.interactor;

import org.json.JSONObject;

/**
 * Changes the sex (funid 41) and reports the reply or a connection error through Callback.
 */
public interface UpdateSex {

    void execute(Callback callback, String sex);

    interface Callback {
        void onUpdateSexSucceed(JSONObject jsonObject);
        void onConnectionError();
    }
}
