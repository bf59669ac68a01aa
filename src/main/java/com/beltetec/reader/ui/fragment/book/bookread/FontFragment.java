package com.beltetec.reader.ui.fragment.book.bookread;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.selvobex.reader.core.finals.TypefaceDefine;
import com.qz.reader.R;
import com.beltetec.reader.ui.fragment.BaseFragment;
import com.beltetec.reader.util.SPUtils;

/**
 * Reader font of FontActivity. The activity's radio group reports here; the choice goes to
 * TypefaceDefine, whose stored "typeface" the reader uses.
 */
public class FontFragment extends BaseFragment {

    public RadioGroup.OnCheckedChangeListener rgFontStyleChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // The checked id is what the activity restores on its next start.
            SPUtils.put(getActivity(), "pref_rb_finish", checkedId);
            int typeface = TypefaceDefine.default_typeface_system;
            if (checkedId == R.id.rb_fzzyj) {
                typeface = TypefaceDefine.default_typeface_fzzyj;
            } else if (checkedId == R.id.rb_jdytj) {
                typeface = TypefaceDefine.default_typeface_jdytj;
            }
            TypefaceDefine.INSTANCE.setTypeface(typeface);
            tvFont.setText(getTextView());
        }
    };
    private TextView tvFont;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_font;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TypefaceDefine.INSTANCE.load();
        tvFont = (TextView) view.findViewById(R.id.tv_font_name);
        tvFont.setText(getTextView());
    }

    /**
     * Name of the reader font in force.
     */
    public String getTextView() {
        switch (TypefaceDefine.INSTANCE.getCurrent()) {
            case TypefaceDefine.default_typeface_fzzyj:
                return "方正准圆";
            case TypefaceDefine.default_typeface_jdytj:
                return "经典雅体";
            default:
                return "系统字体";
        }
    }
}
