package com.beltetec.reader.domain.select.interactor;

import com.android.volley.VolleyError;
import com.beltetec.reader.domain.select.SelectPage;

/**
 * Loads the select page (funid 31) and reports the SelectPage or a VolleyError through Callback.
 */
public interface GetSelectPage {

    void execute(Callback callback);

    interface Callback {
        void onSelectPageLoaded(SelectPage selectPage);
        void onConnectionError(VolleyError dataError);
    }
}
