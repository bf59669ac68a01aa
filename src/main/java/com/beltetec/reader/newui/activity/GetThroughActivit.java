/*
 * Lists the user's reading coupons in a pull-to-refresh list, fetching pages directly through
 * UserRequestHelper.couponReadList instead of a presenter. onCreate injects views, sets the title
 * and list, shows the loading bar and calls requestData; pull-down, auto-load and reload all call
 * requestData again with the list view's current page. The callback replaces rows on the first
 * page and appends on later ones, toggles the empty layout and closes the refresh state with a
 * finish type.
 */
package com.beltetec.reader.newui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.selvobex.reader.core.utils.Tip;
import com.qz.reader.R;
import com.beltetec.reader.newui.bean.CouponRead;
import com.beltetec.reader.newui.bean.CouponReadList;
import com.beltetec.reader.newui.widget.pullrefresh.MyPullToRefreshListView;
import com.beltetec.reader.newui.widget.pullrefresh.MyPullToRefreshListView.FinishType;
import com.beltetec.reader.newui.widget.pullrefresh.MyPullToRefreshListView.OnAutoLoadListener;
import com.beltetec.reader.support.UserRequestHelper;
import com.beltetec.reader.support.http.DataError;
import com.beltetec.reader.support.http.IResponseCallBack;
import com.beltetec.reader.util.FontUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * @Description 畅读券
 */
public class GetThroughActivit extends BaseActivity
{
	@InjectView(R.id.ll_no_data)
	LinearLayout llNoData;
	@InjectView(R.id.tv_title)
	TextView tvTitle;
	@InjectView(R.id.lv_throuth)
	MyPullToRefreshListView lvThrouth;

	private QuickAdapter<CouponRead> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_get_through_counps);
		ButterKnife.inject(this);
		initPubliceView(48);
		initView();
		showLoadingBar();
		requestData();

	}

	private void initView()
	{
		tvTitle.setText("畅读券");
		FontUtil.setTypeface(1, tvTitle);
		initListView();
	}

	/******************************
	 * 
	 * @Description 初始化ListView
	 ******************************/
	private void initListView()
	{
		adapter = new QuickAdapter<CouponRead>(mContext, R.layout.item_through_lv)
		{
			@Override
			protected void convert(BaseAdapterHelper helper, CouponRead item)
			{
				TextView tv_use_day = helper.getView(R.id.tv_use_day);
				TextView tv_endtime = helper.getView(R.id.tv_endtime);
				TextView tv_book_name = helper.getView(R.id.tv_book_name);
				TextView tv_title = helper.getView(R.id.tv_title);
				FontUtil.setTypeface(1, tv_title, tv_book_name);
				FontUtil.setTypeface(2, tv_use_day, tv_endtime);

				// Rows are reused, so the book name is hidden first and only the in-use branch
				// shows it again.
				tv_book_name.setVisibility(View.GONE);
				// used 0 shows the expiry date on the normal background; 1 swaps the two text
				// roles, shows the book being read and uses the in-use background; any other value
				// shows the same text as 0 on the out-of-time background.
				if (item.getUsed() == 0)
				{
					tv_use_day.setText("免费阅读书籍7天");
					tv_endtime.setText("有效期至：" + item.getExpiration());
					helper.setBackgroundRes(R.id.rl_bg, R.drawable.bg_through_normal);
				}
				else if (item.getUsed() == 1)
				{
					tv_endtime.setText("免费阅读书籍7天");
					tv_use_day.setText("该书免费阅读到" + item.getExpiration());
					tv_book_name.setText("正在阅读《" + item.getBook() + "》");
					tv_book_name.setVisibility(View.VISIBLE);
					helper.setBackgroundRes(R.id.rl_bg, R.drawable.bg_through_use);
				}
				else
				{
					tv_use_day.setText("免费阅读书籍7天");
					tv_endtime.setText("有效期至：" + item.getExpiration());
					helper.setBackgroundRes(R.id.rl_bg, R.drawable.bg_through_outtime);
				}
			}
		};
		lvThrouth.setOnRefreshListener(new OnRefreshListener2<ListView>()
		{
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView)
			{
				// Hides the empty layout before refreshing so it does not linger if the new
				// request returns rows.
				llNoData.setVisibility(View.GONE);
				requestData();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView)
			{
			}
		});
		lvThrouth.setOnAutoLoadListener(new OnAutoLoadListener()
		{
			@Override
			public void autoLoadMore()
			{
				requestData();
			}
		});
		lvThrouth.setAdapter(adapter);
	}

	@OnClick(R.id.iv_back)
	void backClicked()
	{
		GetThroughActivit.this.finish();
	}

	/******************************
	 * 
	 * @Description 请求畅读券列表
	 ******************************/
	private void requestData()
	{
		UserRequestHelper.couponReadList(mContext, lvThrouth.getCurPage(),
				new IResponseCallBack<CouponReadList>()
				{
					@Override
					public void onResponse(CouponReadList response)
					{
						// A null response or a non-zero status finishes as NO_DATA and leaves the
						// rows already shown untouched.
						if (response != null && response.getStatus() == 0)
						{
							if (response.getList() != null
									&& response.getList().size() > 0)
							{
								// The first page replaces all rows and hides the empty layout;
								// later pages are appended.
								if (lvThrouth.isFistPage())
								{
									llNoData.setVisibility(View.GONE);
									adapter.replaceAll(response.getList());
								}
								else
								{
									adapter.addAll(response.getList());
								}
								lvThrouth.finishRefresh(FinishType.SUCCESS);
							}
							else
							{
								// An empty first page clears the rows and shows the empty layout,
								// while an empty later page only shows a tip; both finish as
								// NO_MORE_DATA.
								if (lvThrouth.isFistPage())
								{
									adapter.clear();
									llNoData.setVisibility(View.VISIBLE);
								}
								else
								{
									Tip.show("没有更多了");
								}
								lvThrouth.finishRefresh(FinishType.NO_MORE_DATA);
							}
						}
						else
						{
							lvThrouth.finishRefresh(FinishType.NO_DATA);
						}
						// The loading bar is hidden on every response branch, including a bad
						// status.
						hideLoadingBar();
					}

					@Override
					public void onErrorResponse(DataError error)
					{
						Tip.show(error.getErrorMsg());
						hideLoadingBar();
						lvThrouth.finishRefresh(FinishType.NO_NET);
						// Only a failure on the first page switches to the no-network view; later
						// failures just show the tip and finish as NO_NET.
						if (lvThrouth.isFistPage())
						{
							showNoNet();
						}
					}
				});
	}

	@Override
	public void onReloadData()
	{
		super.onReloadData();
		// Reload asks again for the list view's current page.
		requestData();

	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Umeng analytics needs onResume here and onPause below as a pair to count the session.
		MobclickAgent.onResume(this);
	};

	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
