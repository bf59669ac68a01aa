package com.beltetec.reader.domain.bookrack.interactor;

import com.beltetec.reader.domain.bookrack.BookRack;

/**
 * Adds a book to the user's rack (funid 18) and reports the BookRack reply or a connection error
 * through Callback.
 */
public interface AddBook {

    void execute(Callback callback, String bookid);

    interface Callback {
        void onAddedBoook(BookRack bookRack);
        void onConnectionError();
    }
}
