package com.beltetec.reader.domain.readbook.interactor;

import com.beltetec.reader.domain.readbook.Bdetial;

/**
 * Loads the content of one chapter of a book (funid 23) and reports the Bdetial or a connection
 * error through Callback.
 */
public interface GetBDetail {

    void execute(Callback callback, int bookid, int chapter_ids);

    interface Callback {
        void onBookDetialLoaded(Bdetial bdetial);
        void onConnectionError();
    }
}
