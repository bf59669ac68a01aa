/*
 * Hosts a FontFragment and a radio group for choosing a typeface. On create the fragment is
 * fetched from the layout and the radio group is checked from a saved preference, then its change
 * events are handed to the fragment's listener. Leaving the screen by the back icon or the back
 * key stores the fragment's getTextView() value under "pref_rb_tface" before finishing.
 */
package com.beltetec.reader.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.qz.reader.R;
import com.beltetec.reader.ui.fragment.book.BookRackFragment;
import com.beltetec.reader.ui.fragment.book.bookread.FontFragment;
import com.beltetec.reader.ui.presenter.book.BookUIModule;
import com.beltetec.reader.util.SPUtils;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class FontActivity extends BaseActivity {

    private static final String EXTRA_BOOK_NAME_ID = "extra_book_name_id";
    private static final String EXTRA_BOOK_ID = "extra_book_id";

    BookRackFragment bookrackFragment;
     private FontFragment fontFragment;


    @Inject
    Navigator navigator;

    @InjectView(R.id.tv_title)
    TextView tvTitle;

    @InjectView(R.id.rg_font)
    RadioGroup rgFont;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initializeBookreaderFragment must run before setRadioGroup, because the radio group's
        // listener is taken from fontFragment.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_font);
        injectViews();
        initCentent();
        initializeBookreaderFragment();
        setRadioGroup();
    }

    private void initializeBookreaderFragment() {
        // The fragment is looked up under the f_book_rack container ID and cast to FontFragment.
        fontFragment = (FontFragment) getSupportFragmentManager()
                .findFragmentById(R.id.f_book_rack);
    }

    private void initCentent() {
        tvTitle.setText("字体");
    }

    @Override
    protected List<Object> getModules() {
        List<Object> modules = new LinkedList<>();
        modules.add(new BookUIModule());
        return modules;
    }

    @OnClick(R.id.iv_back)
    public void onTitleClicked(View view) {
        //保存radio点击对应的textView
        SPUtils.put(this,"pref_rb_tface", fontFragment.getTextView());
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
//activity销毁前，实现保存数据
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //保存radio点击对应的textView
            SPUtils.put(this,"pref_rb_tface", fontFragment.getTextView());
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    //对radioGroup进行选中初始化
    private void setRadioGroup() {
        // The stored value is a radio button ID read from "pref_rb_finish", with rb_songti as the
        // default when nothing has been saved.
        int savaPosition = (Integer) SPUtils.get(FontActivity.this, "pref_rb_finish", R.id.rb_songti);
        rgFont.check(savaPosition);
        rgFont.setOnCheckedChangeListener(fontFragment.rgFontStyleChangeListener);
    }
}
