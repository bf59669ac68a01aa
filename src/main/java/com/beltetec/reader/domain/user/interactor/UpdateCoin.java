package com.beltetec.reader.domain.user.interactor;

import org.json.JSONObject;

/**
 * Buys chapters of a book with coins (the caller names the funid) and reports the reply or a
 * connection error through Callback.
 */
public interface UpdateCoin {

    void execute(Callback callback, String bookid, String chapter_ids, String funid);

    interface Callback {
        void onUpdateCoinSucceed(JSONObject jsonObject);
        void onConnectionError();
    }
}
