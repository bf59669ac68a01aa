package com.beltetec.reader.domain.login.interactor;

import com.beltetec.reader.domain.login.LoginUser;

import org.json.JSONObject;

/**
 * Registers the given LoginUser (funid 4) and reports the reply or a connection error through
 * Callback.
 */
public interface SubmitRegister {

    void execute(Callback callback, LoginUser loginUser);

    interface Callback {
        void onRegisterSubmit(JSONObject jsonObject);
        void onConnectionError();
    }
}
