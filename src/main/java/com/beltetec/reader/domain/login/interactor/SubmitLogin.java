package com.beltetec.reader.domain.login.interactor;

import com.beltetec.reader.domain.login.LoginUser;
import com.beltetec.reader.domain.user.User;

/**
 * Logs in with the given LoginUser (funid 2) and reports the User or a connection error through
 * Callback.
 */
public interface SubmitLogin {

    void execute(Callback callback, LoginUser loginUser);

    interface Callback {
        void onLoginSubmit(User user);
        void onConnectionError();
    }
}
