package com.beltetec.reader.domain.book.interactor;

import com.beltetec.reader.domain.book.BookDetailPage;

/**
 * Callback of the book detail request (funid 33).
 */
public interface GetBookDetailPage {

    interface Callback {
        void onBookDetailPageLoaded(BookDetailPage bookDetailPage);
        void onConnectionError();
    }
}
