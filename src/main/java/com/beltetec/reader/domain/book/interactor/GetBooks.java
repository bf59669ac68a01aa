package com.beltetec.reader.domain.book.interactor;

import com.beltetec.reader.domain.book.Books;

/**
 * Loads one page of a book list (rank, type, read, bought or search, chosen by list_type) and
 * reports the Books or a connection error through Callback.
 */
public interface GetBooks {

    void execute(Callback callback, int list_type, int curr_page, String type_id);

    interface Callback {
        void onBooksLoaded(Books books);
        void onConnectionError();
    }
}
