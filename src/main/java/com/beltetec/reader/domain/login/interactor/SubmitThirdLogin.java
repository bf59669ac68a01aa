package com.beltetec.reader.domain.login.interactor;

import com.beltetec.reader.domain.login.LoginUser;
import com.beltetec.reader.domain.user.User;

/**
 * Logs in with a third-party account (funid 1) and reports the User or a connection error
 * through Callback.
 */
public interface SubmitThirdLogin {

    void execute(Callback callback, LoginUser loginUser);

    interface Callback {
        void onLoginSubmit(User user);
        void onConnectionError();
    }
}
