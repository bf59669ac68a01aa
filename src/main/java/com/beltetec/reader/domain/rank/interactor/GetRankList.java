package com.beltetec.reader.domain.rank.interactor;

import com.android.volley.VolleyError;
import com.beltetec.reader.domain.rank.RankList;

/**
 * Loads the rank list (funid 60) and reports the RankList or a VolleyError through Callback.
 */
public interface GetRankList {

    void execute(Callback callback);

    interface Callback {
        void onRankListLoaded(RankList rankList);
        void onConnectionError(VolleyError dataError);
    }
}
