package com.beltetec.reader.domain.rank.interactor;

import com.android.volley.VolleyError;
import com.beltetec.reader.domain.rank.RankPage;

/**
 * Loads the rank page and reports either the RankPage or a VolleyError through Callback.
 */
public interface GetRankPage {

    void execute(Callback callback);

    interface Callback {
        void onRankPageLoaded(RankPage rankPage);
        void onConnectionError(VolleyError dataError);
    }
}
