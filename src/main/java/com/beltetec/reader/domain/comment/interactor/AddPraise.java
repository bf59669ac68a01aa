/*
 * Reports a praise reply as raw JSON, or a connection error with no detail.
 */
package com.beltetec.reader.domain.comment.interactor;

import org.json.JSONObject;

/**
 * Callback of the praise-a-comment request.
 */
public interface AddPraise {

    interface Callback {
        void onPraiseSucceed(JSONObject jsonObject);
        void onConnectionError();
    }
}
