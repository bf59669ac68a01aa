package com.beltetec.reader.domain.user.interactor;

import com.beltetec.reader.domain.login.LoginUser;

/**
 * Auto-registration of a guest account (funid 59). The result arrives through
 * AutoRegisterCallBack, which LoginRequestHelper.autoRegister calls.
 */
public interface AutoRegister {

    interface AutoRegisterCallBack {
        void registerSuccessed(LoginUser loginUser);
        void registerFailed();
    }
}
