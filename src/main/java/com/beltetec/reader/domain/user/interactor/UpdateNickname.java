package com.beltetec.reader.domain.user.interactor;

import org.json.JSONObject;

/**
 * Changes the nickname (funid 41) and reports the reply or a connection error through Callback.
 */
public interface UpdateNickname {

    void execute(Callback callback, String nickname);

    interface Callback {
        void onUpdateNicknameSucceed(JSONObject jsonObject);
        void onConnectionError();
    }
}
