/*
 * Supplies the fragment_guide2 layout through getFragmentLayout and adds no behaviour of its own.
 */
package com.beltetec.reader.ui.fragment.setting;

import com.qz.reader.R;
import com.beltetec.reader.ui.fragment.BaseFragment;

/**
 * Page 2 of GuideActivity.
 */
public class Guide2Fragment extends BaseFragment {

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_guide2;
    }
}
