/*
 * Shows a pull-to-refresh list of events, each row with its date range, title, image and an
 * expired or ongoing badge. The activity is the view side of an EventPresenter: bindPresenter
 * creates the presenter, initViews injects views, wires the list and asks for the first page, and
 * the presenter answers through showPage, showMorePage, showNoData, showNoMoreData, the two error
 * callbacks and hideLoading. Every request passes lvActivity.getCurPage(), so the list view's own
 * page counter decides which page is fetched.
 */
package com.beltetec.reader.newui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.selvobex.reader.core.utils.Tip;
import com.qz.reader.R;
import com.beltetec.reader.newui.bean.ActivityInfo;
import com.beltetec.reader.newui.presenter.event.EventPresenter;
import com.beltetec.reader.newui.widget.pullrefresh.MyPullToRefreshListView;
import com.beltetec.reader.newui.widget.pullrefresh.MyPullToRefreshListView.FinishType;
import com.beltetec.reader.newui.widget.pullrefresh.MyPullToRefreshListView.OnAutoLoadListener;
import com.beltetec.reader.util.CommonUtil;

import java.util.List;

/**
 * 活动
 */
public class EventsActivity extends BaseActivity implements EventPresenter.View
{
	@InjectView(R.id.lv_activity)
	MyPullToRefreshListView lvActivity;

	QuickAdapter<ActivityInfo> adapter;
	private EventPresenter presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_events);
		// initViews uses the presenter, so it needs bindPresenter to have run first; any exception
		// during setup or the first request is only printed, and the activity stays open.
		try
		{
			initViews();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void bindPresenter() throws Exception
	{
		super.bindPresenter();
		// The presenter gets this activity as its view, which is how results come back into the
		// show methods below.
		presenter = new EventPresenter(this, mContext);
	}

	private void initViews() throws Exception
	{
		ButterKnife.inject(this);
		initTitleBar("活动");
		initPubliceView();
		initListView();
		showLoadingBar();
		// The loading bar shown just before stays up until the presenter calls hideLoading.
		presenter.requestActivityList(mContext, lvActivity.getCurPage());
		CommonUtil.reportSingleEvent(mContext, 11, 2, "活动页", "活动页面访问");
	}

	private void initListView()
	{

		adapter = new QuickAdapter<ActivityInfo>(mContext,
				R.layout.item_activity_lv)
		{
			@Override
			protected void convert(BaseAdapterHelper helper, ActivityInfo item)
			{
				helper.setText(R.id.tv_time, item.getStart() + "至" + item.getEnd())
						.setText(R.id.tv_title, item.getTitle())
						.setImageUrl(R.id.img_activity, item.getImage());
				// Only the exact string "1" counts as expired; any other value, empty included,
				// gets the ongoing badge and background.
				if (item.getExpired().equals("1"))
				{
					helper.setBackgroundRes(R.id.tv_status, R.drawable.btn_shape_yellow_big_radius);
					helper.setText(R.id.tv_status, "已过期");
				}
				else
				{
					helper.setBackgroundRes(R.id.tv_status, R.drawable.btn_shape_14);
					helper.setText(R.id.tv_status, "进行中");
				}
			}
		};

		lvActivity.setAdapter(adapter);

		lvActivity.setOnItemClickListener(new OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id)
			{
				// The click position is one ahead of the adapter index, so the first entry,
				// clicked at position 1, reads adapter item 0.
				presenter.openWebViewActivity(
						adapter.getItem(position - 1).getTitle(),
						adapter.getItem(position - 1).getUrl());
				CommonUtil.reportSingleEvent(mContext, 11, 1, "活动页-活动点击",
						"title="+adapter.getItem(position - 1).getTitle()+",url="+adapter.getItem(position - 1).getUrl());
			}
		});

		lvActivity.setOnRefreshListener(new OnRefreshListener2<ListView>()
		{
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView)
			{
				// Pull-down and auto-load both request getCurPage(), so which page comes back
				// depends on the list view's counter, not on this listener.
				presenter.requestActivityList(mContext, lvActivity.getCurPage());
			}

			// Pull-up is left empty; more rows arrive only through autoLoadMore.
			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView)
			{
			}
		});
		lvActivity.setOnAutoLoadListener(new OnAutoLoadListener()
		{
			@Override
			public void autoLoadMore()
			{
				presenter.requestActivityList(mContext, lvActivity.getCurPage());
			}
		});
	}

	@Override
	public void showPage(List<ActivityInfo> data)
	{
		showNoData(false);
		// replaceAll drops the rows already shown, unlike showMorePage, which appends with addAll.
		adapter.replaceAll(data);
		lvActivity.finishRefresh(FinishType.SUCCESS);
	}

	@Override
	public void showMorePage(List<ActivityInfo> data)
	{
		showNoData(false);
		adapter.addAll(data);
		lvActivity.finishRefresh(FinishType.SUCCESS);

	}

	/**
	 * Finishes the refresh as NO_DATA, then calls the inherited showNoData(true) overload to show
	 * the empty state.
	 */
	@Override
	public void showNoData()
	{
		lvActivity.finishRefresh(FinishType.NO_DATA);
		showNoData(true);
	}


	@Override
	public void showNoMoreData()
	{
		lvActivity.finishRefresh(FinishType.NO_MORE_DATA);

	}

	@Override
	public void showError(String msg)
	{
		// Only this error path shows the message; showMorePageError just marks the refresh as
		// failed.
		Tip.show(msg);
		lvActivity.finishRefresh(FinishType.ERROR);

	}

	@Override
	public void showMorePageError(String msg)
	{
		lvActivity.finishRefresh(FinishType.ERROR);
	}

	@Override
	public void hideLoading()
	{
		hideLoadingBar();
	}
}
