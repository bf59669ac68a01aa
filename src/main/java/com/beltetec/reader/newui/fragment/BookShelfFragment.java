package com.beltetec.reader.newui.fragment;

import com.qz.reader.R;

/**
 * 书架
 */

public class BookShelfFragment extends com.beltetec.reader.ui.fragment.BaseFragment {


    /**
     * Overrides getFragmentLayout of com.beltetec.reader.ui.fragment.BaseFragment, not the
     * BaseFragment in this package.
     */
    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_book_shelf;
    }
}
