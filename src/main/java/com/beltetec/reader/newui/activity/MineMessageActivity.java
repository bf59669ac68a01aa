package com.beltetec.reader.newui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.qz.reader.R;
import com.beltetec.reader.newui.bean.ReviewMsgList;
import com.beltetec.reader.newui.fragment.LetterFragment;
import com.beltetec.reader.newui.fragment.NoticeFragment;
import com.beltetec.reader.newui.fragment.ReviewMessageFragment;
import com.beltetec.reader.newui.widget.ViewPagerTabIndicator;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Three message tabs (review, notice, letter) in a ViewPager. Tab indices 0, 1 and 2 must match
 * the order of fragmentList.
 */
public class MineMessageActivity extends BaseActivity {
    public static final int RESULT_CODE = 2008;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tab_review)
    TextView tabReview;
    @InjectView(R.id.tab_notice)
    TextView tabNotice;
    @InjectView(R.id.tab_letter)
    TextView tabLetter;
    @InjectView(R.id.tv_unread_note)
    TextView tvUnreadNote;
    @InjectView(R.id.tv_unread_msg)
    TextView tvUnreadMsg;
    @InjectView(R.id.rl_notice)
    RelativeLayout rlNotice;
    @InjectView(R.id.rl_letter)
    RelativeLayout rlLetter;
    @InjectView(R.id.vp_message)
    ViewPager vpMessage;
    @InjectView(R.id.indicator_record)
    ViewPagerTabIndicator indicatorRecord;

    private List<Fragment> fragmentList = new ArrayList<>();
    private List<TextView> textViewList = new ArrayList<>();
    private ReviewMessageFragment reviewMessageFragment;
    private LetterFragment letterFragment;
    private NoticeFragment noticeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_message);
        ButterKnife.inject(this);
        initView();
        initListener();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        refresh();
    }

    /**
     * super is not called, so no state is saved here.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    private void initView() {
        tvTitle.setText("我的消息");
        reviewMessageFragment = new ReviewMessageFragment();
        noticeFragment = new NoticeFragment();
        letterFragment = new LetterFragment();
        // This add order fixes the page indices that the tab listeners and setTextColor rely on.
        fragmentList.add(reviewMessageFragment);
        fragmentList.add(noticeFragment);
        fragmentList.add(letterFragment);
        // The size check keeps the tabs from being added twice if initView runs again.
        if (textViewList.size() == 0) {
            textViewList.add(tabReview);
            textViewList.add(tabNotice);
            textViewList.add(tabLetter);
        }
        vpMessage.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        });
        // With three pages, a limit of 3 keeps every fragment alive rather than rebuilding it on
        // swipe.
        vpMessage.setOffscreenPageLimit(3);
    }

    private void initListener() {
        vpMessage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicatorRecord.scrollTo(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting a page both marks its tab and refreshes that page's fragment.
                setTextColor(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vpMessage.setCurrentItem(0);
                // Also called directly, because setCurrentItem on the page already shown does not
                // fire onPageSelected.
                setTextColor(0);
            }
        });

        // The notice and letter tabs take clicks on their surrounding layouts, not on the
        // TextViews.
        rlNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vpMessage.setCurrentItem(1);
                setTextColor(1);
            }
        });

        rlLetter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vpMessage.setCurrentItem(2);
                setTextColor(2);
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doBack(view);
            }
        });
    }

    /**
     * Re-marks the current tab, which refreshes that page, and then always refreshes the review
     * page too.
     */
    private void refresh() {
        setTextColor(vpMessage.getCurrentItem());
        refreshReview();
    }

    private void refreshReview() {
        if (reviewMessageFragment != null) {
            reviewMessageFragment.refresh();
        }
    }

    private void refreshNotice() {
        if (noticeFragment != null) {
            noticeFragment.refresh();
        }
    }

    private void refreshLetter() {
        if (letterFragment != null) {
            letterFragment.refresh();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        // A consumed event returns true, so the default key handling is skipped.
        if (event.getAction() == 4) {
            doBack(null);
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;

    }

    /**
     * Clears all tabs, then selects one and refreshes its fragment. A position outside 0..2 leaves
     * no tab selected and refreshes nothing.
     */
    private void setTextColor(int position) {
        for (TextView tab : textViewList) {
            tab.setSelected(false);
        }
        switch (position) {
            case 0:
                tabReview.setSelected(true);
                refreshReview();
                break;
            case 1:
                tabNotice.setSelected(true);
                refreshNotice();
                break;
            case 2:
                tabLetter.setSelected(true);
                refreshLetter();
                break;
        }
    }

     /**
      * A null list is ignored. Counts of 0 or below hide a badge, and counts above 99 are capped,
      * e.g. 42 shows "42" and 150 shows "99+".
      */
     public void updateUnreadStatus(ReviewMsgList reviewMsgList) {
        if (reviewMsgList == null) {
            return;
        }
         if (reviewMsgList.getUnread_msg() > 0) {
            tvUnreadMsg.setVisibility(View.VISIBLE);
            String unread_msg;
            if (reviewMsgList.getUnread_msg() > 99) {
                unread_msg = "99+";
            } else {
                unread_msg = reviewMsgList.getUnread_msg() + "";
            }
             tvUnreadMsg.setText(unread_msg);
         } else {
             tvUnreadMsg.setVisibility(View.GONE);
         }
         if (reviewMsgList.getUnread_note() > 0) {
             tvUnreadNote.setVisibility(View.VISIBLE);
             String unread_note;
             if (reviewMsgList.getUnread_note() > 99) {
                unread_note = "99+";
             } else {
                unread_note = reviewMsgList.getUnread_note() + "";
             }
             tvUnreadNote.setText(unread_note);
         } else {
             tvUnreadNote.setVisibility(View.GONE);
         }
     }

    @Override
    protected void onResume() {
        super.onResume();
        // The Umeng session calls are paired: onResume here, onPause below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
