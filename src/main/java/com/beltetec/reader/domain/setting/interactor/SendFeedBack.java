package com.beltetec.reader.domain.setting.interactor;

import com.beltetec.reader.domain.setting.FeedBack;

import org.json.JSONObject;

/**
 * Sends a FeedBack (funid 45) and reports the reply or a connection error through Callback.
 */
public interface SendFeedBack {

    void execute(Callback callback, FeedBack feedBack);

    interface Callback {
        void onSendSucceed(JSONObject jsonObject);
        void onConnectionError();
    }
}
