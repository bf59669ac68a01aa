/*
 * Lets the user choose a page-turn style from a radio group whose checked button is restored from
 * preferences. onCreate inflates the layout, injects the views, sets the title, finds the
 * ChangePagerFragment declared in the layout, then restores the saved choice and passes later
 * changes to the fragment's listener. Leaving through the back view or the back key stores the
 * fragment's getTextView value under "pref_anic".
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
import com.beltetec.reader.ui.fragment.book.bookread.ChangePagerFragment;
import com.beltetec.reader.ui.presenter.book.BookUIModule;
import com.beltetec.reader.util.SPUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class ChangePagerActivity extends BaseActivity {
    @Inject
    Navigator navigator;

    BookRackFragment bookrackFragment;

    private ChangePagerFragment changePagerFragment;

    @InjectView(R.id.tv_title)
    TextView tvTitle;

    @InjectView(R.id.rg_pager)
    RadioGroup rgPager;

    private static final String EXTRA_BOOK_ID = "extra_book_id";
    private static final String EXTRA_BOOK_NAME_ID = "extra_book_name_id";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chagepager);
        injectViews();
        initCentent();
        initializeBookreaderFragment();
        setRadioGroup();

    }

    private void initializeBookreaderFragment() {
        // The fragment is declared in the layout under R.id.f_book_rack; setRadioGroup and both
        // back handlers dereference it.
        changePagerFragment = (ChangePagerFragment) getSupportFragmentManager().findFragmentById(R.id.f_book_rack);
    }

    private void initCentent() {
        tvTitle.setText("翻页模式");
    }

    @Override
    protected List<Object> getModules() {
        List<Object> modules = new LinkedList<Object>();
        modules.add(new BookUIModule());
        return modules;
    }

    @OnClick(R.id.iv_back)
    public void onTitleClicked(View v) {
        // The value is saved before finish so that it is stored when the screen closes.
        SPUtils.put(this,"pref_anic",changePagerFragment.getTextView());
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Saves and finishes, then still passes the key to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SPUtils.put(this,"pref_anic",changePagerFragment.getTextView());
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void setRadioGroup() {
        // The stored value is a radio button id and defaults to R.id.rb_fz. check runs before the
        // listener is attached, so restoring the saved choice does not notify the fragment.
        int tem = (Integer) SPUtils.get(this, "pref_rb_pagerfinish", R.id.rb_fz);
        rgPager.check(tem);
        rgPager.setOnCheckedChangeListener(changePagerFragment.rgPagerStyleChangeListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
