package com.beltetec.reader.ui.fragment.book.bookread;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.qz.reader.R;
import com.beltetec.reader.ui.fragment.BaseFragment;
import com.beltetec.reader.util.SPUtils;

/**
 * Page-turn mode of ChangePagerActivity. The activity's radio group reports here; the choice goes
 * to "page_anim_type", which the reader reads (1 覆盖翻页, 2 仿真翻页). rb_fz, the button the
 * activity checks when nothing is stored, stands for the reader's default 1.
 */
public class ChangePagerFragment extends BaseFragment {

    public RadioGroup.OnCheckedChangeListener rgPagerStyleChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // The checked id is what the activity restores on its next start.
            SPUtils.put(getActivity(), "pref_rb_pagerfinish", checkedId);
            SPUtils.put(getActivity(), "page_anim_type", checkedId == R.id.rb_fz ? 1 : 2);
            tvPagerMode.setText(getTextView());
        }
    };
    private TextView tvPagerMode;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_change_pager;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvPagerMode = (TextView) view.findViewById(R.id.tv_pager_mode);
        tvPagerMode.setText(getTextView());
    }

    /**
     * Name of the page-turn mode in force.
     */
    public String getTextView() {
        return (Integer) SPUtils.get(getActivity(), "page_anim_type", 1) == 2 ? "仿真翻页" : "覆盖翻页";
    }
}
