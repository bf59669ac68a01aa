package com.beltetec.reader.domain.bookrack.interactor;

import com.android.volley.VolleyError;
import com.beltetec.reader.domain.bookrack.BookRackPage;

/**
 * Callback of the book rack request (funid 19).
 */
public interface GetRackBooks {

    interface Callback {
        void onBooksLoaded(BookRackPage bookRackPage);
        void onConnectionError(VolleyError dataError);
    }
}
