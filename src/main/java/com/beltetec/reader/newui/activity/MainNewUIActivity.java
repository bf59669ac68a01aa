package com.beltetec.reader.newui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qz.reader.R;
import com.beltetec.reader.config.Constants;
import com.beltetec.reader.newui.bean.FloatActivity;
import com.beltetec.reader.newui.bean.LaunchEvent;
import com.beltetec.reader.newui.fragment.DiscoverFragment;
import com.beltetec.reader.newui.fragment.MineFragment;
import com.beltetec.reader.newui.fragment.RecommendsFragment;
import com.beltetec.reader.newui.util.ImageUtil;
import com.beltetec.reader.support.SettingRequestHelper;
import com.beltetec.reader.support.http.DataError;
import com.beltetec.reader.support.http.IResponseCallBack;
import com.beltetec.reader.ui.fragment.book.BookRackFragment;
import com.beltetec.reader.util.CommonUtil;

/**
 * 首页: 书架 (page 0), 推荐, 发现, 我的, switched by the bottom tabs. The "currpage" extra picks
 * the page, also when the screen is already open (onNewIntent). The push extras "action_id" and
 * "action" are carried out once the home shows.
 */
public class MainNewUIActivity extends BaseActivity {
    private static final String EXTRA_PAGE = "currpage";
    private static final String TAG_PAGE = "main_page_";

    private TextView[] tabs;
    private ImageView imgFloat;
    private int currPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new_ui);
        imgFloat = (ImageView) findViewById(R.id.img_float);
        tabs = new TextView[]{(TextView) findViewById(R.id.tv_tab_rack),
                (TextView) findViewById(R.id.tv_tab_recommend),
                (TextView) findViewById(R.id.tv_tab_discover),
                (TextView) findViewById(R.id.tv_tab_mine)};
        for (int i = 0; i < tabs.length; i++) {
            final int page = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPage(page);
                }
            });
        }
        if (savedInstanceState == null) {
            showPage(getIntent().getIntExtra(EXTRA_PAGE, 0));
            dealPushAction(getIntent());
        } else {
            showPage(savedInstanceState.getInt(EXTRA_PAGE, 0));
        }
        requestLaunchEvent();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(EXTRA_PAGE, currPage);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent.hasExtra(EXTRA_PAGE)) {
            showPage(intent.getIntExtra(EXTRA_PAGE, 0));
        }
        dealPushAction(intent);
    }

    /**
     * Pages are added on first use and then only shown or hidden, so each keeps its state. An
     * unknown page number shows the shelf.
     */
    private void showPage(int page) {
        if (page < 0 || page >= tabs.length) {
            page = 0;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            Fragment fragment = fm.findFragmentByTag(TAG_PAGE + i);
            if (i == page) {
                if (fragment == null) {
                    ft.add(R.id.fl_main_content, newPage(i), TAG_PAGE + i);
                } else {
                    ft.show(fragment);
                }
            } else if (fragment != null) {
                ft.hide(fragment);
            }
            tabs[i].setTextColor(i == page ? Constants.COLOR_MAIN_FRAME : Constants.COLOR_TEXT_GRAY);
        }
        // onNewIntent can arrive after the state was saved.
        ft.commitAllowingStateLoss();
        // a second call before this commit has run would add the page again
        fm.executePendingTransactions();
        currPage = page;
    }

    private Fragment newPage(int page) {
        switch (page) {
            case 1:
                return new RecommendsFragment();
            case 2:
                return new DiscoverFragment();
            case 3:
                return new MineFragment();
            default:
                return new BookRackFragment();
        }
    }

    /**
     * action_id 1 is this screen's shelf page; other ids go to the screen CommonUtil picks.
     */
    private void dealPushAction(Intent intent) {
        int actionId = intent.getIntExtra("action_id", 0);
        if (actionId == 1) {
            showPage(0);
        } else if (actionId > 1) {
            CommonUtil.dealNoticeCustomAction(this, actionId, intent.getStringExtra("action"));
        }
    }

    /**
     * Back first leaves the shelf's edit mode.
     */
    @Override
    public void onBackPressed() {
        if (currPage == 0) {
            BookRackFragment rack = (BookRackFragment) getSupportFragmentManager().findFragmentByTag(TAG_PAGE + 0);
            if (rack != null && rack.backPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    /**
     * Launch events (funid 135): the first floating activity shows as an icon that opens its page.
     */
    private void requestLaunchEvent() {
        SettingRequestHelper.luanchEvent(mContext, new IResponseCallBack<LaunchEvent>() {
            @Override
            public void onResponse(LaunchEvent response) {
                if (response != null && response.getStatus() == 0 && response.getActivity() != null
                        && response.getActivity().size() > 0 && !isDestroyedCompatible()) {
                    showFloatActivity(response.getActivity().get(0));
                }
            }

            @Override
            public void onErrorResponse(DataError error) {
            }
        });
    }

    private void showFloatActivity(final FloatActivity floatActivity) {
        imgFloat.setVisibility(View.VISIBLE);
        ImageUtil.setImageUri(mContext, imgFloat, floatActivity.getFloat_icon());
        imgFloat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.launchActivity(mContext, "", floatActivity.getUrl());
            }
        });
    }
}
