/*
 * Shows three record pages (read, buy and charge) in a ViewPager, with three tab labels and a
 * sliding indicator. Swipes and tab taps both end in setTextColor, which marks the tab for the
 * current page as selected, while onPageScrolled drives the indicator position. onCreate injects
 * the views, builds the pages, attaches the listeners, and then highlights the starting page.
 */
package com.beltetec.reader.newui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.qz.reader.R;
import com.beltetec.reader.newui.fragment.BuyRecordFragment;
import com.beltetec.reader.newui.fragment.ChargeRecordFragment;
import com.beltetec.reader.newui.fragment.ReadRecordFragment;
import com.beltetec.reader.newui.widget.ViewPagerTabIndicator;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class RecordActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tab_read)
    TextView tabRead;
    @InjectView(R.id.tab_buy)
    TextView tabBuy;
    @InjectView(R.id.tab_charge)
    TextView tabCharge;
    @InjectView(R.id.vp_record)
    ViewPager vpRecord;
    @InjectView(R.id.indicator_record)
    ViewPagerTabIndicator indicatorRecord;

    /**
     * The order in this list sets the page indices: 0 is read, 1 is buy and 2 is charge. These are
     * the same indices the tab listeners and setTextColor use.
     */
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    /**
     * Holds the same three tab labels so that setTextColor can clear all of them before selecting
     * one.
     */
    private List<TextView> textViewList = new ArrayList<TextView>();

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Instance state is deliberately not saved.
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_record);

        ButterKnife.inject(this);

        initView();

        initListener();

        // Right after the adapter is set, the current item is 0, so the read tab starts out
        // highlighted.
        setTextColor(vpRecord.getCurrentItem());

    }

    private void initView() {
        tvTitle.setText("记录");

        BuyRecordFragment buyRecordFragment = new BuyRecordFragment();
        ReadRecordFragment readRecordFragment = new ReadRecordFragment();
        ChargeRecordFragment chargeRecordFragment = new ChargeRecordFragment();

        fragmentList.add(readRecordFragment);
        fragmentList.add(buyRecordFragment);
        fragmentList.add(chargeRecordFragment);

        // The size check keeps the list at three labels if initView runs again.
        if (textViewList.size() == 0) {
            textViewList.add(tabRead);
            textViewList.add(tabBuy);
            textViewList.add(tabCharge);
        }

        // Returns the pre-built fragment instances by index rather than creating new ones per
        // call.
        vpRecord.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragmentList.get(i);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        });
        // With only three pages, a limit of 3 keeps the other pages alive, so switching tabs does
        // not rebuild them.
        vpRecord.setOffscreenPageLimit(3);
    }

    private void initListener() {
        vpRecord.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
                // Passes the page index and scroll offset fraction, so the indicator follows the
                // finger during a swipe.
                indicatorRecord.scrollTo(i, v);

            }

            @Override
            public void onPageSelected(int i) {
                setTextColor(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        tabRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The highlight is set directly because setCurrentItem on the page already shown
                // does not fire onPageSelected.
                vpRecord.setCurrentItem(0);
                setTextColor(0);
            }
        });

        tabBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vpRecord.setCurrentItem(1);
                setTextColor(1);
            }
        });

        tabCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vpRecord.setCurrentItem(2);
                setTextColor(2);
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Clears every label and then selects the one at the index. An index outside 0 to 2 leaves no
     * tab selected.
     */
    private void setTextColor(int index){
        for(TextView textView : textViewList){
            textView.setSelected(false);
        }
        switch (index){
            case 0:
                tabRead.setSelected(true);
                break;
            case 1:
                tabBuy.setSelected(true);
                break;
            case 2:
                tabCharge.setSelected(true);
                break;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking needs onResume and onPause paired for every activity.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
