package com.beltetec.reader.domain.user.interactor;

import com.beltetec.reader.domain.user.BaoYueInfo;

/**
 * Callback of the monthly subscription info request.
 */
public interface GetBaoYueInfo {

    interface Callback {
        void onBaoYueSucceed(BaoYueInfo baoYueInfo);
        void onConnectionError();
    }
}
