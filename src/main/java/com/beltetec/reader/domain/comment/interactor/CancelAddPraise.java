/*
 * Reuses the praise method names, so a cancel reply also arrives in onPraiseSucceed.
 */
package com.beltetec.reader.domain.comment.interactor;

import org.json.JSONObject;

/**
 * Callback of the cancel-praise request.
 */
public interface CancelAddPraise {

    interface Callback {
        void onPraiseSucceed(JSONObject jsonObject);
        void onConnectionError();
    }
}
