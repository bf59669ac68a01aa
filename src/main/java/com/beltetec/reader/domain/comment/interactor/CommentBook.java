package com.beltetec.reader.domain.comment.interactor;

import org.json.JSONObject;

/**
 * Callback of the comment-a-book request (funid 37).
 */
public interface CommentBook {

    interface Callback {
        void onCommentSucceed(JSONObject jsonObject);
        void onConnectionError();
    }
}
