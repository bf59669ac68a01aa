package com.beltetec.reader.domain.bookrack.interactor;

import org.json.JSONObject;

/**
 * Callback of the delete-from-rack request (funid 17).
 */
public interface DeleteBook {

    interface Callback {
        void onDeletedBook(JSONObject jsonObject);
        void onConnectionError();
    }
}
