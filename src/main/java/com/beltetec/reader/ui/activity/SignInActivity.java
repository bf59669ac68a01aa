/*
 * Shows a monthly sign-in calendar in a grid and lets the user sign in for today or, when the
 * stored user qualifies, for an earlier day. onCreate connects the presenter to this view and
 * starts loading, and the presenter answers through showPage. showPage rebuilds the shared mDates
 * list and mDate (the server time), which the inner adapter reads when it binds each cell. Cell
 * clicks call back into the presenter, and a successful sign-in updates coins, requests the page
 * again and sends a broadcast.
 */
package com.beltetec.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.qz.reader.R;
import com.beltetec.reader.domain.user.SignInDate;
import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.ui.presenter.user.SignInPresenter;
import com.beltetec.reader.ui.presenter.user.UserUIModule;
import com.beltetec.reader.util.DateUtil;
import com.beltetec.reader.util.T;
import com.beltetec.reader.util.myadapter.CommonAdapter;
import com.beltetec.reader.util.myadapter.ViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class SignInActivity extends BaseActivity implements SignInPresenter.View {

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.gv_date)
    GridView gvDate;
    private CommonAdapter<SignInDate> adapter;
    private List<SignInDate> mDates;
    private Date mDate;
    @Inject
    SignInPresenter presenter;
    @Inject
    UserDao mUserDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        // Must follow setContentView, since the injector looks up views in the inflated layout.
        injectViews();
        initPubliceView();
        // The view is attached before initialize so the presenter's loading and page callbacks
        // have a target.
        presenter.setView(this);
        initPubliceView();
        presenter.initialize();
        initContent();
    }

    private void initContent() {
        tvTitle.setText("签到");
        mDates = new ArrayList<>();
        // The adapter holds the same list instance that showPage clears and refills, so
        // notifyDataSetChanged alone is enough to refresh the grid.
        adapter = new SignInAdapter(this, mDates, R.layout.item_sign_date);
        gvDate.setAdapter(adapter);
    }

    @Override
    public void hideLoading() {
        super.hideLoadingBar();
    }

    @Override
    public void showLoading() {
        super.showLoadingBar();
    }

    @Override
    public void showConnectionErrorMessage() {
        super.showNoNet();
    }

    @Override
    public void onReloadData() {
        super.onReloadData();
        presenter.initialize();
    }

    @Override
    public void showEmptyCase() {

    }

    @Override
    public void showPage(ArrayList<SignInDate> dates, long curr_time) {
        hideNoNet();
        // curr_time is in seconds; it is turned into a string only so that getDateByString can
        // reuse it and scale it to milliseconds.
        String serverTime = String.valueOf(curr_time);
        mDate = getDateByString(serverTime);
        int dayCount = DateUtil.getCurrentMonthDay(mDate);
        // The loop runs from 0 to dayCount inclusive, so a dayCount of 30 yields 31 entries: the
        // header at 0 and days 1 to 30.
        mDates.clear();
        // Position 0 holds the month header, the following positions the days of the month
        for (int i = 0; i <= dayCount; i++) {
            SignInDate signInDate = new SignInDate(i);
            // Records are matched by day of month alone, in the device's default time zone; day 0
            // never matches because getDate returns 1 to 31, so the header stays unselected.
            for (int j = 0; j < dates.size(); j++) {
                Date date = getDateByString(dates.get(j).getDate());
                if (date.getDate() == i) {
                    signInDate.setIsSelect(true);
                    signInDate.setSend_coin(dates.get(j).getSend_coin());
                }
            }
            mDates.add(signInDate);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void signInSuccess(String coin) {
        T.showShort(this, "签到成功！！");
        // After a sign-in, the coin value is handed to the presenter and the page is requested
        // again.
        presenter.updateCoin(coin);
        presenter.loadPage();
        // Sends a broadcast whose action is the literal string above; only receivers registered
        // for that exact action get it.
        Intent mIntent = new Intent("用户修改");
        sendBroadcast(mIntent);
    }

    @Override
    protected List<Object> getModules() {
        // Returns the modules this activity contributes, here only UserUIModule.
        LinkedList<Object> modules = new LinkedList<>();
        modules.add(new UserUIModule());
        return modules;
    }

    private class SignInAdapter extends CommonAdapter<SignInDate> {

        public SignInAdapter(Context context, List<SignInDate> mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public void convert(ViewHolder holder, final SignInDate signInDate) {
            // Branches are checked in order, so a signed day shows its coin even when it is today.
            // The make-up option appears only for unsigned days before today when the stored
            // user's getBaoyue() is 1, and all other days show just the number.
            if (holder.getmPosition() == 0) {
                // Date.getMonth is zero-based, hence the + 1 in the header label.
                holder.setVisibility(R.id.fl_day, View.GONE)
                        .setVisibility(R.id.tv_month, View.VISIBLE)
                        .setText(R.id.tv_month, mDate.getMonth() + 1 + "月");
            } else if (signInDate.isSelect()) {
                holder.setText(R.id.tv_day, String.valueOf(signInDate.getDay()))
                        .setVisibility(R.id.fl_day, View.VISIBLE)
                        .setVisibility(R.id.tv_month, View.GONE)
                        .setVisibility(R.id.iv_sign_in_btn, View.GONE)
                        .setVisibility(R.id.fl_select, View.VISIBLE)
                        .setText(R.id.tv_send_coin, "+" + signInDate.getSend_coin())
                        .setVisibility(R.id.fl_add_sign_in, View.GONE);
            } else if (signInDate.getDay() == mDate.getDate()) {
                holder.setVisibility(R.id.tv_month, View.GONE)
                        .setVisibility(R.id.iv_sign_in_btn, View.VISIBLE)
                        .setVisibility(R.id.fl_day, View.GONE)
                        .setVisibility(R.id.fl_select, View.GONE)
                        .setVisibility(R.id.fl_add_sign_in, View.GONE);
            } else if (signInDate.getDay() < mDate.getDate() && mUserDao.select().getBaoyue() == 1) {
                holder.setVisibility(R.id.tv_month, View.GONE)
                        .setVisibility(R.id.iv_sign_in_btn, View.GONE)
                        .setVisibility(R.id.fl_day, View.GONE)
                        .setVisibility(R.id.fl_select, View.GONE)
                        .setVisibility(R.id.fl_add_sign_in, View.VISIBLE)
                        .setText(R.id.tv_day_add, String.valueOf(signInDate.getDay()));
            } else {
                holder.setText(R.id.tv_day, String.valueOf(signInDate.getDay()))
                        .setVisibility(R.id.fl_day, View.VISIBLE)
                        .setVisibility(R.id.tv_month, View.GONE)
                        .setVisibility(R.id.iv_sign_in_btn, View.GONE)
                        .setVisibility(R.id.fl_select, View.GONE)
                        .setVisibility(R.id.fl_add_sign_in, View.GONE);
            }
            // Listeners are set on every bind, whether or not the view is visible, so a recycled
            // item view always refers to the signInDate of its current position.
            holder.getView(R.id.iv_sign_in_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.doSignIn();
                }
            });
            holder.getView(R.id.fl_add_sign_in).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Date.getYear() counts from 1900
                    GregorianCalendar calendar = new GregorianCalendar(mDate.getYear() + 1900, mDate.getMonth(), signInDate.getDay());
                    // The calendar is built at local midnight of the chosen day in mDate's year
                    // and month, and the time is sent in seconds, e.g. 1500000000000 ms becomes
                    // 1500000000.
                    Date addDate = calendar.getTime();
                    presenter.doAddSignIn(addDate.getTime() / 1000);
                }
            });
        }
    }

    @OnClick(R.id.iv_back)
    void onBackClicked(View view) {
        finish();
    }

    /**
     * Parses a decimal seconds string into a Date. A null string yields null, and a non-numeric
     * string makes Long.valueOf throw NumberFormatException; for example "1500000000" becomes
     * 1500000000000 ms.
     */
    private Date getDateByString(String time) {
        Date date = null;
        if (time != null) {
            Long l = Long.valueOf(time) * 1000;
            date = new Date(l);
        }
        return date;
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reports the page session to the Umeng analytics agent; each onResume is paired with the
        // onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
