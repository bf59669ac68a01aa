/*
 * Shows two lists of free books, one for today and one for tomorrow, switched by two tabs under
 * the title bar. TodayFreePresenter fetches a TodayFree holding both lists and delivers it through
 * showPage or showError. The activity keeps the result in todayFree, so switching tabs only swaps
 * the adapter's data. currPage decides which list is shown, how the tabs are colored and whether
 * rows show a free label or a reminder button. Reminders are calendar events whose titles are kept
 * in eventList, and a countdown timer writes the remaining time into the today tab.
 */
package com.beltetec.reader.newui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.selvobex.reader.core.utils.Tip;
import com.qz.reader.R;
import com.beltetec.reader.config.Constants;
import com.beltetec.reader.newui.bean.Book;
import com.beltetec.reader.newui.bean.TodayFree;
import com.beltetec.reader.newui.presenter.book.TodayFreePresenter;
import com.beltetec.reader.newui.util.CalendarUtil;
import com.beltetec.reader.newui.widget.pullrefresh.MyPullToRefreshListView;
import com.beltetec.reader.util.CommonUtil;
import com.beltetec.reader.util.DateUtil;
import com.beltetec.reader.util.FontUtil;
import com.beltetec.reader.util.SPUtils;
import com.beltetec.reader.util.SystemHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 今日免费
 */
public class TodayFreeActivity extends BaseActivity implements TodayFreePresenter.View {
    /**
     * Passed as the link argument of every calendar event that addEvent creates.
     */
    private static final String INTENT_URL = "http://reader.example/trigger.html";
    /**
     * The two values currPage takes; the adapter, updateTodayText and showPage all branch on them.
     */
    private static final int TODAY_FREE = 1;
    private static final int TOMORROW_FREE = 2;
    TodayFreePresenter presenter;

    @InjectView(R.id.ll_today)
    LinearLayout llToday;
    @InjectView(R.id.ll_tomorrow)
    LinearLayout llTomorrow;
    @InjectView(R.id.lv_books)
    MyPullToRefreshListView lvBooks;
    @InjectView(R.id.view_line_1)
    View viewLine;
    private int currPage = TODAY_FREE;
    @InjectView(R.id.tv_today)
    TextView tvToday;
    @InjectView(R.id.tv_today_desc)
    TextView tvTodayDesc;
    @InjectView(R.id.tv_tomorrow)
    TextView tvTomorrow;
    @InjectView(R.id.tv_tomorrow_desc)
    TextView tvTomorrowDesc;
    private QuickAdapter<Book> adapter;
    private Book book;
    private TimeCount timeCount;
    private TodayFree todayFree;
    /**
     * Titles of the calendar's events; a row's reminder counts as on when this list holds the
     * title getEventTitle builds for that book. It starts empty, so without calendar permission at
     * creation every reminder shows as off.
     */
    private List<String> eventList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_free);
        try {
            // Views must be injected before initViews, which uses viewLine and the tabs. Any
            // exception during setup is only printed, which leaves the screen partly built.
            ButterKnife.inject(this);
            if (CalendarUtil.checkHasPermission(mContext)) {
                eventList = CalendarUtil.getAllEvent(mContext);
            }
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void bindPresenter() throws Exception {
        super.bindPresenter();
        presenter = new TodayFreePresenter(mContext, this);
    }

    /**
     * presenter must already be set by bindPresenter, because the first fetch is requested here.
     */
    private void initViews() throws Exception {
        initTitleView();
        initListView();
        presenter.requestTodayFree(mContext);
    }

    private void initListView() {
        adapter = new QuickAdapter<Book>(mContext, R.layout.item_today_free_lv) {
            @Override
            protected void convert(BaseAdapterHelper helper, Book item) {
                TextView tvBookName = helper.getView(R.id.tv_book_name);
                TextView tvAuthor = helper.getView(R.id.tv_author);
                TextView tvEndType = helper.getView(R.id.tv_end_type);
                TextView tvWords = helper.getView(R.id.tv_words);
                TextView tvBookType = helper.getView(R.id.tv_book_type);
                TextView tvBookTag1 = helper.getView(R.id.tv_book_tag1);
                TextView tvBookTag2 = helper.getView(R.id.tv_book_tag2);
                TextView tvBookDesc = helper.getView(R.id.tv_book_desc);
                TextView tvFreeDesc = helper.getView(R.id.tv_free_desc);
                TextView tvAddRemind = helper.getView(R.id.tv_add_remind);

                FontUtil.setTypeface(1, tvBookName);
                FontUtil.setTypeface(2, tvAuthor, tvEndType, tvWords, tvBookDesc, tvBookType, tvBookTag1, tvBookTag2);

                helper.setImageUrl(R.id.iv_cover, item.getCover());
                tvBookName.setText(item.getBook_name().trim());
                tvBookDesc.setText(item.getDetail());
                tvAuthor.setText(item.getAuthor());
                // end_type is turned into a string before the lookup, and a separator is appended
                // so the word count reads after it.
                tvEndType.setText(CommonUtil.getEndType(item.getEnd_type() + "") + " | ");
                tvWords.setText(CommonUtil.getWords(item.getWords()));
                // The sub-category is shown whenever it is not null; otherwise the category is
                // used.
                tvBookType.setText(item.getSub_category() == null ? item.getCategory() : item.getSub_category());

                if (currPage == TODAY_FREE) {
                    tvAddRemind.setVisibility(View.GONE);
                    tvFreeDesc.setVisibility(View.VISIBLE);
                } else {
                    tvAddRemind.setVisibility(View.VISIBLE);
                    tvFreeDesc.setVisibility(View.GONE);
                    // The button offers to close the reminder only if a calendar event with this
                    // book's built title exists.
                    if (eventList.contains(getEventTitle(item.getBook_name()))) {
                        tvAddRemind.setBackgroundResource(R.drawable.btn_shape_6);
                        tvAddRemind.setText(R.string.today_close_remind);
                    } else {
                        tvAddRemind.setBackgroundResource(R.drawable.btn_shape_13);
                        tvAddRemind.setText(R.string.today_open_remind);
                    }
                }

                // Tags are hidden when the list is null or empty, or when its first entry is
                // empty. At most two are shown, so a book with three tags displays only the first
                // and second.
                if (item.getTags() == null || item.getTags().size() <= 0 || item.getTags().get(0).isEmpty()) {
                    tvBookTag1.setVisibility(View.GONE);
                    tvBookTag2.setVisibility(View.GONE);
                } else {
                    if (item.getTags().size() > 1) {
                        tvBookTag1.setVisibility(View.VISIBLE);
                        tvBookTag2.setVisibility(View.VISIBLE);
                        CommonUtil.setText(tvBookTag1, item.getTags().get(0));
                        CommonUtil.setText(tvBookTag2, item.getTags().get(1));
                    } else {
                        CommonUtil.setText(tvBookTag1, item.getTags().get(0));
                        tvBookTag1.setVisibility(View.VISIBLE);
                        tvBookTag2.setVisibility(View.GONE);
                    }
                }

                tvAddRemind.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Kept so onRequestPermissionsResult can retry the same book after
                        // permission is granted.
                        book = item;
                        // The action is chosen from the button's current text, which convert set
                        // from eventList.
                        if (tvAddRemind.getText().equals(getResources().getString(R.string.today_open_remind))) {
                            addEvent(item.getBook_name());
                        } else {
                            closeEvent(item.getBook_name());
                        }
                    }
                });
            }
        };
        lvBooks.setAdapter(adapter);
        lvBooks.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Calendar events are reloaded first, so the reminder buttons match the calendar
                // when the new data arrives. Pulling up does nothing.
                eventList = CalendarUtil.getAllEvent(mContext);
                presenter.requestTodayFree(mContext);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        lvBooks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions are one ahead of the adapter's indexes, so position 1 opens the
                // first book.
                presenter.openBookDetail(adapter.getItem(position - 1).getBook_id());
            }
        });
    }

    private void initTitleView() {
        initTitleBar(getResources().getString(R.string.today_free));
        int winWidth = SystemHelper.getWidthPixels(TodayFreeActivity.this);
        // The indicator line spans half the screen, which is one tab's width; a 1080 px screen
        // gives a 540 px line.
        viewLine.getLayoutParams().width = winWidth / 2;

        long toDayMills = DateUtil.getTimesnight();
        long currMills = System.currentTimeMillis();
        // Remaining milliseconds until the time DateUtil.getTimesnight returns; TimeCount counts
        // this down in one-second ticks.
        long loseMills = toDayMills - currMills;
        timeCount = new TimeCount(loseMills, 1000);
        timeCount.start();

        llToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The second argument says whether today was already selected, so translate can
                // start from the line's current position.
                translate(true, currPage == TODAY_FREE ? true : false);
                currPage = TODAY_FREE;
                updateTodayText();
            }
        });
        llTomorrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                translate(false, currPage == TOMORROW_FREE ? true : false);
                currPage = TOMORROW_FREE;
                updateTodayText();
            }
        });
    }

    /**
     * Recolors the tabs and shows the description under the selected one. Once data has arrived,
     * it also swaps the adapter to that day's list.
     */
    private void updateTodayText() {
        if (currPage == TODAY_FREE) {
            tvToday.setTextColor(Constants.COLOR_MAIN_FRAME);
            tvTodayDesc.setTextColor(Constants.COLOR_MAIN_FRAME);
            tvTomorrow.setTextColor(Constants.COLOR_TEXT_GRAY);
            tvTodayDesc.setVisibility(View.VISIBLE);
            tvTomorrowDesc.setVisibility(View.GONE);
            tvToday.setText(getResources().getString(R.string.todaytitle_selected));
            if (todayFree != null) {
                adapter.replaceAll(todayFree.getToday());
            }
        } else {
            tvToday.setTextColor(Constants.COLOR_TEXT_GRAY);
            tvTomorrow.setTextColor(Constants.COLOR_MAIN_FRAME);
            tvTomorrow.setTextColor(Constants.COLOR_MAIN_FRAME);
            tvToday.setText(getResources().getString(R.string.todaytitle));
            tvTodayDesc.setVisibility(View.GONE);
            tvTomorrowDesc.setVisibility(View.VISIBLE);
            if (todayFree != null) {
                adapter.replaceAll(todayFree.getTomorrow());
            }
        }
    }

    /**
     * Slides the indicator line from its current tab to the chosen one: isLeft picks the target
     * tab, and isRight says whether that tab is already selected. With width 540, choosing today
     * from tomorrow animates 540 to 0, and choosing tomorrow from today animates 0 to 540. Tapping
     * the selected tab keeps the line at 0 or 540. Fill-after holds the line where the animation
     * ends, because the view itself never moves.
     */
    private void translate(boolean isLeft, boolean isRight) {
        int width = SystemHelper.getWidthPixels(TodayFreeActivity.this) / 2;
        TranslateAnimation anim;
        if (isLeft) {
            anim = new TranslateAnimation(isRight ? 0 : width, 0, 0, 0);
        } else {
            anim = new TranslateAnimation(isRight ? width : 0, width, 0, 0);
        }
        anim.setDuration(500);
        anim.setFillAfter(true);
        viewLine.startAnimation(anim);
    }

    /**
     * Builds the calendar event title from a fixed prefix plus the book name. Adding, deleting and
     * the eventList lookups all depend on this exact string.
     */
    private String getEventTitle(String bookName) {
        return "今日免费《" + bookName + "》";
    }

    private void addEvent(String bookName) {
        // On success, eventList is reloaded and the rows are redrawn, so the button flips to its
        // close state. On failure, missing calendar permission is reported separately from other
        // failures.
        boolean isSuccess = CalendarUtil.addCalendarEvent(mContext, getEventTitle(bookName), INTENT_URL, DateUtil.getEventRemindTime(mContext));
        if (isSuccess) {
            eventList = CalendarUtil.getAllEvent(mContext);
            adapter.notifyDataSetChanged();
            // The message reads the remind time stored under calendar_remind_time, falling back to
            // 08:00.
            Tip.show("已设置" + SPUtils.get(mContext, "calendar_remind_time", "08:00") + "点提醒" + "\n可在设置里调整提醒时间");
        } else {
            if (!CalendarUtil.checkHasPermission(mContext)) {
                Tip.show("请开启日历权限");
            } else {
                Tip.show("开启失败");
            }
        }
    }

    private void closeEvent(String bookName) {
        // Any result other than -1 counts as deleted; eventList is then reloaded so the button
        // flips back to its open state.
        int result = CalendarUtil.deleteCalendarEvent(mContext, getEventTitle(bookName));
        if (result != -1) {
            eventList = CalendarUtil.getAllEvent(mContext);
            adapter.notifyDataSetChanged();
            Tip.show("关闭成功");
        } else if (result != -2) {
            Tip.show("请开启日历权限");
        } else {
            Tip.show("关闭失败");
        }
    }

    @Override
    public void showPage(TodayFree books) {
        lvBooks.finishRefresh(MyPullToRefreshListView.FinishType.SUCCESS);
        // Stores the response so tab switches can reuse it, then shows the list for the current
        // tab.
        todayFree = books;
        if (currPage == TODAY_FREE) {
            adapter.replaceAll(todayFree.getToday());
        } else {
            adapter.replaceAll(todayFree.getTomorrow());
        }
    }

    @Override
    public void showError(String msg) {
        lvBooks.finishRefresh(MyPullToRefreshListView.FinishType.SUCCESS);
        // Ends the refresh state through both the custom finish call and onRefreshComplete before
        // showing the message.
        lvBooks.onRefreshComplete();
        Tip.show(msg);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // When permission is granted, the reminder of the last tapped book is toggled, with
            // eventList deciding between closing and adding.
            case 1002:
                if (CommonUtil.isGrant(grantResults)) {
                    if (book != null) {
                        if (eventList.contains(getEventTitle(book.getBook_name()))) {
                            closeEvent(book.getBook_name());
                        } else {
                            addEvent(book.getBook_name());
                        }
                    }
                } else {
                    Tip.show("必须开启日程权限才能设置提醒");
                }
                break;
        }
    }

    /**
     * Counts down to the end time computed in initTitleView and writes the remainder into
     * tvTodayDesc as HH:MM:SS; onDestroy cancels it.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//millisInFuture总计时长millisInFuture时间内的每隔countDownInterval时间触发一次onTick()
        }

        @Override
        public void onFinish() {//计时完毕时触发
            tvTodayDesc.setText("00:00:00");
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            DateUtil.HMSTime time = DateUtil.getRemainHMSTime(millisUntilFinished);
            String strHour = time.hour + "";
            String strMinute = time.minute + "";
            String strSecond = time.second + "";
            // Each part is zero-padded to two digits, so 3 h 5 min 9 s shows as 03:05:09.
            if (time.hour < 10) {
                strHour = "0" + strHour;
            }
            if (time.minute < 10) {
                strMinute = "0" + strMinute;
            }

            if (time.second < 10) {
                strSecond = "0" + strSecond;
            }
            tvTodayDesc.setText(strHour + ":" + strMinute + ":" + strSecond);
        }
    }
}
