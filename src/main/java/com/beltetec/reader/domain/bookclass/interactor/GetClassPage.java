/*
 * Sets the contract for loading the category page: execute starts the load, and a Callback reports
 * either the loaded BookClass or a Volley error.
 */
package com.beltetec.reader.domain.bookclass.interactor;

import com.android.volley.VolleyError;
import com.beltetec.reader.domain.newbookclass.BookClass;

public interface GetClassPage{

    void execute(Callback callback);

    interface Callback{
        void onClassPageLoaded(BookClass bookPageClass);
        void onConnectionError(VolleyError dataError);
    }
}
