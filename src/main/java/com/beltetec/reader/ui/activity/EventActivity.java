/*
 * Shows the books of one event in a pull-to-refresh list, using EventPresenter. The event id comes
 * in as an intent extra set by getLaunchIntent. onCreate reads it in initContent and hands it to
 * the presenter before initialize, so the presenter knows which event to load. The list gets a
 * custom refresh header, refreshes from both ends, and has a static event header view added to the
 * inner ListView. The loading, error and empty view callbacks do nothing here.
 */
package com.beltetec.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qz.reader.R;
import com.beltetec.reader.newui.widget.PullHeadRefresh;
import com.beltetec.reader.ui.presenter.book.BookUIModule;
import com.beltetec.reader.ui.presenter.book.EventPresenter;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class EventActivity extends BaseActivity implements EventPresenter.View {
    @InjectView(R.id.lv_books)
    PullToRefreshListView lvBooks;

    @Inject
    EventPresenter presenter;

    /**
     * The extra key shared by getLaunchIntent, which writes it, and initContent, which reads it.
     */
    private static String EXTRA_EVENT_ID="event_id";

    private String event_id;

    public static Intent getLaunchIntent(Context activityContext,String event_id) {
        Intent intent = new Intent(activityContext, EventActivity.class);
        return intent.putExtra(EXTRA_EVENT_ID,event_id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event);
        injectViews();
        // initContent must run before setEvent_id, because it is what fills event_id from the
        // intent; called later, the presenter would get null.
        initContent();
        presenter.setView(this);
        presenter.setEvent_id(event_id);
        presenter.initialize();

    }

    private void initContent() {

        event_id = getIntent().getStringExtra(EXTRA_EVENT_ID);

        lvBooks.setHeaderLayout(new PullHeadRefresh(this));
        // Mode.BOTH allows pulling from the top and from the bottom of the list.
        lvBooks.setMode(PullToRefreshBase.Mode.BOTH);

        ListView realListView = lvBooks.getRefreshableView();
        View headView = getLayoutInflater().inflate(R.layout.head_event, null);
        // The header goes on the inner ListView from getRefreshableView, not on the
        // pull-to-refresh wrapper, so it scrolls with the rows.
        realListView.addHeaderView(headView);
    }

    @Override
    protected List<Object> getModules() {
        List<Object> modules = new LinkedList<>();
        modules.add(new BookUIModule());
        return modules;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showConnectionErrorMessage() {

    }

    @Override
    public void showEmptyCase() {

    }

}
