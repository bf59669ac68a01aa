package com.beltetec.reader.domain.user.interactor;

import com.beltetec.reader.domain.user.PayRecordsPage;

/**
 * Loads one page of pay records (funid 16) and reports the PayRecordsPage or a connection error
 * through Callback.
 */
public interface PayRecords {

    void execute(Callback callback, int curr_page);

    interface Callback {
        void onGetPageSucceed(PayRecordsPage payRecordsPage);
        void onConnectionError();
    }
}
