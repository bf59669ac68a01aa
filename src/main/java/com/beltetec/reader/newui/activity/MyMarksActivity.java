/*
 * Lists the user's collected book lists in a pull-to-refresh list, with a header button that leads
 * either to the user's own book list or to creating one. The presenter is asked for a page at
 * start, on pull-down, on auto-load, on reload, and whenever a BookListUpdate event arrives. It
 * answers through the show callbacks, which replace, append or reset the adapter data. The adapter
 * starts with a single null entry that renders as an empty row, and item clicks skip null entries.
 */
package com.beltetec.reader.newui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.qz.reader.R;
import com.beltetec.reader.newui.bean.BookList;
import com.beltetec.reader.newui.bean.BookListPlaza;
import com.beltetec.reader.newui.bean.event.BookListUpdate;
import com.beltetec.reader.newui.presenter.booklist.MyMarksPresenter;
import com.beltetec.reader.newui.util.ImageUtil;
import com.beltetec.reader.newui.widget.book.BookTagView;
import com.beltetec.reader.newui.widget.pullrefresh.MyPullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyMarksActivity extends BaseActivity implements MyMarksPresenter.View {
	@InjectView(R.id.lv_book_list) MyPullToRefreshListView lvBookList;

	MyMarksPresenter presenter;
	/**
	 * Holds BookList rows; a null entry is a placeholder whose content is hidden.
	 */
	QuickAdapter<BookList> adapter;
	private TextView tvMyBookList;
	//用户个人书单列表：1、表示有书单；2、表示没有书单
	private int myList ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_mymarks);
		ButterKnife.inject(this);
		initView();
	}

	@Override
	protected void bindPresenter() throws Exception {
		super.bindPresenter();
		presenter = new MyMarksPresenter(mContext, this);
	}

	public void initView() {
		initTitleBar("我的收藏");
		setHeadRight("书单广场");
		initPubliceView();

		// Registered here and unregistered in onDestroy, so refreshData receives BookListUpdate
		// events for the activity's lifetime.
		EventBus.getDefault().register(this);
		initListView();
		presenter.requestBookList(mContext, lvBookList.getCurPage());
	}

	private void initListView() {
		lvBookList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		View headerView = View.inflate(mContext, R.layout.view_header_my_marks, null);
		tvMyBookList = (TextView) headerView.findViewById(R.id.tv_my_book_list);
		// Added with isSelectable false, so the header row itself does not act as a list item; its
		// clicks go to tvMyBookList instead.
		lvBookList.getRefreshableView().addHeaderView(headerView,null,false);

		adapter = new QuickAdapter<BookList>(mContext, R.layout.item_my_mark_lv) {
			@Override
			protected void convert(BaseAdapterHelper helper, BookList bookList) {
				if (bookList == null) {
					// 占位项，隐藏内容
					helper.setVisible(R.id.ll_content, false);
				} else {
					helper.setVisible(R.id.ll_content, true);
					// The five cover slots are filled in this order from the image list; with
					// three images, center, left2 and right2 show while left1 and right1 are
					// hidden.
					ImageView[] imgs1 = new ImageView[] {
							helper.getView(R.id.img_center),
							helper.getView(R.id.img_left2),
							helper.getView(R.id.img_right2),
							helper.getView(R.id.img_left1),
							helper.getView(R.id.img_right1) };
					for (int i = 0; i < imgs1.length; i++) {
						if (bookList.getImage() != null
								&& i < bookList.getImage().size()) {
							ImageUtil.setImageUri(mContext, imgs1[i], bookList
									.getImage().get(i));
							imgs1[i].setVisibility(View.VISIBLE);
						} else {
							imgs1[i].setVisibility(View.GONE);
						}
					}

					BookTagView viewTags = helper.getView(R.id.view_tags);
					viewTags.setData(bookList.getTags());
					if (bookList.getUpdate() == 1) {
						helper.setVisible(R.id.tv_update, true);
					} else {
						helper.setVisible(R.id.tv_update, false);
					}
					helper.setText(R.id.tv_title, bookList.getTitle())
						.setText(R.id.tv_intro, bookList.getIntro())
						.setText(R.id.tv_author,
								bookList.getNickname())// 作者名字
						.setText(R.id.tv_collect,
								bookList.getMarks() + "收藏")
						.setText(R.id.tv_books,
								bookList.getBooks() + "本")
						.setImageUrl(R.id.img_author,
								bookList.getAvatar());
				}
			}
		};

		// Auto-load and pull-down both request whatever page the list view's own counter currently
		// holds.
		lvBookList.setOnAutoLoadListener(new MyPullToRefreshListView.OnAutoLoadListener() {
			@Override
			public void autoLoadMore() {
				presenter.requestBookList(mContext, lvBookList.getCurPage());
			}
		});
		/** 下拉刷新 */
		lvBookList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				presenter.requestBookList(mContext, lvBookList.getCurPage());
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

			}
		});

		lvBookList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// The click index runs two ahead of the adapter position, so index 2 maps to the
				// first entry; a null placeholder entry opens nothing.
				int position = i - 2;
				if (adapter.getData().get(position) == null) {
					return;
				}
				presenter.openDetail(adapter.getData().get(position).getLid());
			}
		});
		lvBookList.setAdapter(adapter);

		tvMyBookList.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {
				// Values other than 1 or 2, including the initial 0 before showMyList runs, make
				// the header do nothing.
				if (myList == 1) {
					presenter.openMyBookList();
				} else if(myList == 2) {
					presenter.openAddMyBookList();
				}
			}
		});
		setInitAdapter();
	}

	/**插入一个空值，默认为写入空值*/
	private void setInitAdapter(){
		// A single null row keeps the list from being empty while hiding its content.
		List<BookList> list = new ArrayList<BookList>();
		list.add(null);
		adapter.replaceAll(list);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void refreshData(BookListUpdate event) {
		// Resets paging to page 1 before requesting; the event is delivered on the main thread.
		lvBookList.setCurPage(1);
		presenter.requestBookList(mContext, lvBookList.getCurPage());
	}

	/**
	 * The right header action closes this screen after the base handling.
	 */
	@Override
	public void doHeadRightClick() {
		super.doHeadRightClick();
		finish();
	}

	@Override public void onReloadData() {
		super.onReloadData();
		presenter.requestBookList(mContext, lvBookList.getCurPage());
	}


	@Override
	public void showMyList(int myList) {
		this.myList = myList;
		if (myList == 1) {
			tvMyBookList.setText("我的书单");
		} else if (myList == 2){
			tvMyBookList.setText("创建我的书单");
		}
	}

	@Override
	public void showFirstPage(BookListPlaza bookListPlaza) {
		showNoData(false);
		// Replaces all rows, including the placeholder, with the first page.
		adapter.replaceAll(bookListPlaza.getList());
		lvBookList.finishRefresh(MyPullToRefreshListView.FinishType.SUCCESS);
	}

	@Override
	public void showNextPage(List<BookList> bookList) {
		showNoData(false);
		adapter.addAll(bookList);
		lvBookList.finishRefresh(MyPullToRefreshListView.FinishType.SUCCESS);
	}

	/**
	 * Shows the empty state and puts back the single placeholder row.
	 */
	@Override
	public void showNoData() {
		lvBookList.finishRefresh(MyPullToRefreshListView.FinishType.SUCCESS);
		showNoData(true);
		setInitAdapter();
	}

	@Override
	public void showNoMoreData() {
		lvBookList.finishRefresh(MyPullToRefreshListView.FinishType.NO_MORE_DATA);
	}

	@Override
	public void showError(String errorInfo) {
		lvBookList.finishRefresh(MyPullToRefreshListView.FinishType.ERROR);
		// Only a failed first page switches to the no-network view; a failed later page keeps the
		// rows already loaded.
		if (lvBookList.getCurPage() == 1) {
			showNoNet();
		}
	}

	@Override
	public void shoowLoading() {
		showLoadingBar();
	}

	@Override
	public void hideLoading() {
		hideLoadingBar();
	}

	/**
	 * Unregisters from EventBus, matching the registration in initView.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
