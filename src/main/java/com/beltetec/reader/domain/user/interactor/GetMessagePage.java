package com.beltetec.reader.domain.user.interactor;

import com.beltetec.reader.domain.user.MessagePage;

/**
 * Callback of the message page request (funid 12).
 */
public interface GetMessagePage {

    interface Callback {
        void onGetPageSucceed(MessagePage messagePage);
        void onConnectionError();
    }
}
