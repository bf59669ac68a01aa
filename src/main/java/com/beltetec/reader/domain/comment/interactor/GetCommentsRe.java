package com.beltetec.reader.domain.comment.interactor;

import com.beltetec.reader.domain.comment.BookComments;

/**
 * Callback of the comment replies request.
 */
public interface GetCommentsRe {

    interface Callback {
        void onCommentsLoaded(BookComments bookComments);
        void onConnectionError();
    }
}
