/*
 * Supplies the fragment_guide3 layout and, once the view exists, makes btn_guide_start call
 * getActivity().finish(). Nothing is stored, and finishing the activity is the button's only
 * effect.
 */
package com.beltetec.reader.ui.fragment.setting;

import android.os.Bundle;
import android.view.View;

import com.qz.reader.R;
import com.beltetec.reader.ui.fragment.BaseFragment;

/**
 * Last page of GuideActivity; its button ends the guide.
 */
public class Guide3Fragment extends BaseFragment {

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_guide3;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.btn_guide_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }
}
