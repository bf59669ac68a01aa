/*
 * Declares only the Callback pair, which takes the loaded RecommendPageBooks on success or the
 * VolleyError on failure.
 */
package com.beltetec.reader.domain.recommend.interactor;

import com.android.volley.VolleyError;
import com.beltetec.reader.domain.recommend.RecommendPageBooks;

/**
 * Callback of the recommend page request (funid 100).
 */
public interface GetRecommendPage {

    interface Callback {
        void onRecommendPageLoaded(RecommendPageBooks recommendPageBooks);
        void onConnectionError(VolleyError dataError);
    }
}
