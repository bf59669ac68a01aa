/*
 * Shows the first-run guide as a ViewPager of three fragments built on demand by a
 * FragmentPagerAdapter. The adapter keeps created pages in the fragment manager, so getItem only
 * runs for a position whose fragment does not exist there yet.
 */
package com.beltetec.reader.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.qz.reader.R;
import com.beltetec.reader.ui.fragment.setting.Guide1Fragment;
import com.beltetec.reader.ui.fragment.setting.Guide2Fragment;
import com.beltetec.reader.ui.fragment.setting.Guide3Fragment;
import com.beltetec.reader.ui.presenter.setting.SettingUIModule;

import java.util.LinkedList;
import java.util.List;

/**
 * 引导页: three swiped pages; the last one ends the guide.
 */
public class GuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ViewPager pager = (ViewPager) findViewById(R.id.vp_guide);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new Guide1Fragment();
                    case 1:
                        return new Guide2Fragment();
                    // Position 2 lands here; getCount keeps the pager from asking for any position
                    // above it.
                    default:
                        return new Guide3Fragment();
                }
            }

            @Override
            public int getCount() {
                // Must match the cases in getItem; raising it alone would show further copies of
                // the last guide page.
                return 3;
            }
        });
    }

    @Override
    protected List<Object> getModules() {
        List<Object> modules = new LinkedList<Object>();
        modules.add(new SettingUIModule());
        return modules;
    }
}
