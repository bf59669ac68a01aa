package com.beltetec.reader.domain.readbook.interactor;

import com.beltetec.reader.domain.readbook.BookDir;

/**
 * Loads one page of a book's chapter list (funid 24) and reports the BookDir or a connection
 * error through Callback.
 */
public interface GetBookDir {

    void execute(Callback callback, BookDir bookDir, boolean isRead);

    interface Callback {
        void onBookDirLoaded(BookDir bookDir);
        void onConnectionError();
    }
}
