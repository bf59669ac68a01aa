package com.beltetec.reader.domain.comment.interactor;

import com.beltetec.reader.domain.comment.BookComments;

/**
 * Callback of the book comments request (funid 38).
 */
public interface GetCommentForBook {

    interface Callback {
        void onCommentsLoaded(BookComments bookComments);
        void onConnectionError();
    }
}
