package com.beltetec.reader.domain.search.interactor;

import com.beltetec.reader.domain.search.SearchPage;

/**
 * Callback of the search page request (funid 29).
 */
public interface GetSearchPage {

    interface Callback {
        void onSearchPageLoaded(SearchPage searchPage);
        void onConnectionError();
    }
}
