/*
 * Reports a reply's result as raw JSON, or a connection error with no cause.
 */
package com.beltetec.reader.domain.comment.interactor;

import org.json.JSONObject;

/**
 * Callback of the reply-to-a-comment request.
 */
public interface CommentBookRe {

    interface Callback {
        void onCommentSucceed(JSONObject jsonObject);
        void onConnectionError();
    }
}
