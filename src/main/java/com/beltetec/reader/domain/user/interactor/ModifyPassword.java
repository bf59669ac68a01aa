package com.beltetec.reader.domain.user.interactor;

import org.json.JSONObject;

/**
 * Changes the password (funid 44) and reports the reply or a connection error through Callback.
 */
public interface ModifyPassword {

    void execute(Callback callback, String old_password, String new_password);

    interface Callback {
        void onModifyCallback(JSONObject jsonObject);
        void onConnectionError();
    }
}
