/*
 * Shows the chapter list of one book and lets the user either jump to a chapter or pick chapters
 * to buy and cache. curPage selects the mode: 0 is the plain directory, 1 the download panel where
 * chapters are picked, and 2 the state after a download has started. The batch buttons and row
 * taps fill the shared fields chapter_ids, totalFee and cacheCoount, which updateView turns into
 * the price, the balance and the state of the action button. Pressing that button sends the ids to
 * the purchase request; its result either queues each chapter for caching or fetches one zip of
 * the whole book. updateDirs reloads the list from the network after creation, on pull-down and
 * after every download.
 */
package com.beltetec.reader.newui.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.selvobex.reader.core.Chapter;
import com.selvobex.reader.core.ChapterCache;
import com.selvobex.reader.core.DownReaderQueue;
import com.selvobex.reader.core.client.ReaderEngine;
import com.selvobex.reader.core.finals.BookMarkManager;
import com.selvobex.reader.core.finals.ChapterSaveManager;
import com.selvobex.reader.core.pojo.BookLastRecord;
import com.selvobex.reader.core.pojo.BuyChapters;
import com.selvobex.reader.core.utils.BookUtils;
import com.selvobex.reader.core.utils.Tip;
import com.qz.reader.R;
import com.thin.downloadmanager.DefaultRetryPolicy;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListener;
import com.thin.downloadmanager.RetryPolicy;
import com.beltetec.reader.app.ReaderApplication;
import com.beltetec.reader.config.Constants;
import com.beltetec.reader.domain.readbook.BookDir;
import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.newui.bean.Book;
import com.beltetec.reader.newui.widget.cornerdialog.BaseDialog;
import com.beltetec.reader.newui.widget.cornerdialog.TipsDialog;
import com.beltetec.reader.newui.widget.pullrefresh.MyPullToRefreshListView;
import com.beltetec.reader.support.BookDirRequestHelper;
import com.beltetec.reader.support.BookRequestHelper;
import com.beltetec.reader.support.http.DataError;
import com.beltetec.reader.support.http.IResponseCallBack;
import com.beltetec.reader.ui.activity.PaymentActivity;
import com.beltetec.reader.util.CommonUtil;
import com.beltetec.reader.util.FontUtil;
import com.beltetec.reader.util.ReaderUtils;
import com.beltetec.reader.util.StringUtils;
import com.beltetec.reader.util.ZIP;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 书籍目录
 * 
 */

public class BookDirsActivity extends BaseActivity {

	public static final int RESULT_CODE = 2005;
	/**
	 * Result set when the user leaves through the continue-reading button.
	 */
	public static final int RESULT_CODE_READ = 0X7D6;

	/**
	 * Intent extra keys: BOOK carries the serialized Book, and CURPAGE the starting mode (0, 1 or
	 * 2, defaulting to 0).
	 */
	public static final String BOOK = "book";
	public static final String CURPAGE = "curPage";
	@InjectView(R.id.lv_dirs)
	MyPullToRefreshListView lvDirs;
	@InjectView(R.id.tv_action)
	TextView tvAction;
	@InjectView(R.id.tv_use_coupon)
	TextView tvUseCoupon;
	@InjectView(R.id.tv_need_coin)
	TextView tvNeedCoin;
	@InjectView(R.id.tv_coin)
	TextView tvCoin;
	@InjectView(R.id.tv_buy_price)
	TextView tvBuyPrice;
	@InjectView(R.id.tv_buy_price_title)
	TextView tvBuyPriceTitle;
	@InjectView(R.id.tv_total_price)
	TextView tvTotalPrice;
	@InjectView(R.id.tv_total_price_title)
	TextView tvTotalPriceTitle;
	@InjectView(R.id.rl_discount)
	RelativeLayout rlDiscount;
	@InjectView(R.id.tv_select_chapters_title2)
	TextView tvSelectChaptersTitle2;
	@InjectView(R.id.tv_select_chapters)
	TextView tvSelectChapters;
	@InjectView(R.id.tv_select_chapters_title1)
	TextView tvSelectChaptersTitle1;
	@InjectView(R.id.tv_download100)
	TextView tvDownload100;
	@InjectView(R.id.tv_download20)
	TextView tvDownload20;
	@InjectView(R.id.tv_download_all)
	TextView tvDownloadAll;
	@InjectView(R.id.tv_download_free)
	TextView tvDownloadFree;
	@InjectView(R.id.tv_read)
	TextView tvRead;
	@InjectView(R.id.tv_downloaddesc)
	TextView tvDownloadDesc;
	@InjectView(R.id.rl_bottom)
	RelativeLayout rlBottom;

	@InjectView(R.id.ll_download_chapters)
	LinearLayout llDownloadChapters;
	@InjectView(R.id.ll_read)
	LinearLayout llRead;
	/**
	 * Holds the Chapter objects shown in the list. Their selected flags are the selection state
	 * read by the id builders below.
	 */
	private QuickAdapter<Chapter> adapter;

	/**
	 * 0 is the directory, 1 the download panel, 2 the state after a download started. It is read
	 * by the row renderer, the click handlers and the back handling.
	 */
	private int curPage = 0;
	private User user;
	/**
	 * Comma-separated ids of the chapters to download, "all" for the whole book, or empty when
	 * nothing is picked.
	 */
	private String chapter_ids = "", bookId;
	/**
	 * totalFee sums the prices of picked chapters whose purchase flag is "0". currIndex is the
	 * first chapter scanned by the 20 and 100 buttons.
	 */
	private int totalFee, currIndex = 0;
	private Book book;

	private DownloadType downloadType;
	/**
	 * Number of chapters picked. During a queued download it is set to the number returned by the
	 * server and counted down to zero.
	 */
	int cacheCoount = 0; // 本次待缓存数量

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_book_dir);
		ButterKnife.inject(this);
		initTitleBar("目录");
		initPubliceView(Gravity.TOP);
		book = (Book) getIntent().getSerializableExtra(BOOK);
		// Without a book there is no id to load, so the screen closes before any listener or
		// request is set up.
		if (book == null) {
			Tip.show("目录获取失败，请重试");
			finish();
			return;
		}
		bookId = book.getBook_id();
		curPage = getIntent().getIntExtra(CURPAGE, 0);
		initView();
		clickEvent();
		initListView();
		// currIndex is taken over only when the cached chapter state belongs to this same book.
		// Otherwise it stays 0, and the batch buttons start at the first chapter.
		if (ChapterCache.CACHE.getBookId() != null
				&& ChapterCache.CACHE.getBookId().equals(book.getBook_id()))

			currIndex = ChapterCache.CACHE.getCurrentIndex(); // 获取当前章节;

		reportUserEvent();
	}

	/**
	 * Loads the current user and arranges the bottom area for the starting mode. The action button
	 * starts unclickable until something is picked.
	 */
	private void initView() {
		user = CommonUtil.getUser(mContext);
		tvAction.setClickable(false); // 不可点击
		if (curPage == 0) {
			llDownloadChapters.setVisibility(View.GONE);// 隐藏缓存页面
			llRead.setVisibility(View.VISIBLE);
			tvRead.setText("批量下载");
			tvDownloadDesc.setVisibility(View.GONE);
		} else if (curPage == 1) {
			llDownloadChapters.setVisibility(View.VISIBLE);// 显示缓存页面
			llRead.setVisibility(View.GONE);

		} else if (curPage == 2) {
			llDownloadChapters.setVisibility(View.GONE);// 隐藏缓存页面
			llRead.setVisibility(View.VISIBLE);
			tvRead.setText("继续阅读");
			tvDownloadDesc.setVisibility(View.VISIBLE);
		}

		// Needs user and book, both set before this point, to fill the price bar.
		updateView();

	}

	private void initListView() {
		// The last reading record marks the chapter the user is on. Its chapter number is compared
		// with position plus one, so it counts from 1.
		final BookLastRecord record = BookMarkManager.getInstance()
				.queryRecord(bookId);
		adapter = new QuickAdapter<Chapter>(mContext, R.layout.item_book_dir) {
			@Override
			protected void convert(BaseAdapterHelper helper, Chapter item) {
				TextView tvChapterPrice = helper
						.getView(R.id.tv_chapter_price);
				TextView tvChapterName = helper.getView(R.id.tv_chapter_name);
				FontUtil.setTypeface(Typeface.BOLD, tvChapterName,
						tvChapterPrice);
				tvChapterName.setText(item.getTitle());
				if (item.isSelected()) {
					helper.setImageResource(R.id.img_selected,
							R.drawable.icon_dir_selected);
				} else {
					helper.setImageResource(R.id.img_selected,
							R.drawable.icon_dir_normal);
				}
				// Checkmarks appear only outside the plain directory mode.
				if (curPage == 0) {
					helper.setVisible(R.id.img_selected, false);
				} else {
					helper.setVisible(R.id.img_selected, true);
				}
				// For example, price 5 with purchase "0" shows "5阅读币" in orange, and price 5 with
				// purchase "1" shows "已购" in gray. Price 0 with today_free 1 shows "今日免费".
				if (item.getPrice() > 0 && !item.getPurchase().equals("1")) { // 收费,且没有购买
					tvChapterPrice.setText(item.getPrice() + "阅读币");
					tvChapterPrice.setTextColor(Color.parseColor("#ffb200"));
				} else if (item.getPrice() > 0
						&& item.getPurchase().equals("1")) { // 收费,购买了
					tvChapterPrice.setText("已购");
					tvChapterPrice.setTextColor(Color.parseColor("#666666"));
				} else if (item.getToday_free() == 1) { // 今日限免
					tvChapterPrice.setText("今日免费");
					tvChapterPrice.setTextColor(Color.parseColor("#ffb200"));
				} else { // 免费
					tvChapterPrice.setText("免费");
					tvChapterPrice.setTextColor(Color.parseColor("#666666"));
				}

				// Cached chapters get black titles and others gray. The current reading chapter
				// below overrides both with the main color.
				if (ChapterSaveManager.hasCached(bookId, item.getChapterId())) {
					tvChapterName.setTextColor(Color.BLACK);
				} else {
					tvChapterName.setTextColor(Color.GRAY);
				}

				if (helper.getPosition() + 1 == record.getChapter()) {
					tvChapterName.setTextColor(Constants.COLOR_MAIN_FRAME);
				}
			}
		};
		lvDirs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// In directory mode a tap jumps to the chapter. If the open reader has registered
				// a listener, the jump goes through it; otherwise the reader is started with the
				// position as the chapter extra. The directory closes either way.
				if (curPage == 0) { // 目录
					if (ReaderEngine.getInstance().getReadStateChangeListener() != null) {
						ReaderEngine
								.getInstance()
								.getReadStateChangeListener()
								.jumpChapterWhere(position);
					} else { // 阅读页面关闭时跳转，设置观察者，未设置则跳转到阅读页面
						Intent intent = new Intent(mContext,
								ReadBookActivity2.class);
						intent.putExtra(BOOK, book);
						intent.putExtra("chapter", (position));
						startActivity(intent);
					}
					finish();
				} else if (curPage == 1) { // 选择缓存
					// In picking mode the tap position is shifted down by one before the adapter
					// is indexed. Cached chapters cannot be picked. Otherwise the flag is flipped,
					// updateSelect(null) clears the batch buttons, and the ids, fee and count are
					// rebuilt from all flags.
					if (ChapterSaveManager.hasCached(
							bookId,
							adapter.getItem(position - 1).getChapterId())) {
						Tip.show("本章已缓存");
						return;
					}
					adapter.getItem(position - 1).setSelected(
							!adapter.getItem(position - 1).isSelected());
					adapter.notifyDataSetChanged();
					updateSelect(null);
					chapter_ids = getSelectChapters();
					updateView();
				}

			}
		});
		lvDirs.setAdapter(adapter);

		// Chapters stored locally are shown at once; with none, a loading bar stays until
		// updateDirs answers. The network request is sent in both cases.
		List<Chapter> list = getChapterList();
		if (list != null && list.size() > 0) {
			adapter.replaceAll(list);
		} else {
			showLoadingBar();
		}
		updateDirs();
		// Scrolls to the last read chapter only when that number fits the current list.
		if (record.getChapter() <= adapter.getData().size()) // 小于list大小
			lvDirs.getRefreshableView().setSelection(record.getChapter());
		// Starts with no chapter picked, whatever flags the loaded Chapter objects carry.
		clearSelected();
		setRefresh();
	}

	private void setRefresh() {
		// Pull-down fetches the directory again; pull-up does nothing.
		lvDirs.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) { // 下拉刷新
				updateDirs();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) { // 上拉加载
			}
		});
	}

	/**
	 * Returns an empty list instead of null, so the caller can test the size directly.
	 */
	private List<Chapter> getChapterList() {

		List<Chapter> mList = BookUtils.getChapters(bookId);

		if (mList == null) {

			return new ArrayList<Chapter>();
		}
		return mList;
	}

	private void clickEvent() {
		tvRead.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// In directory mode the bottom button opens the download panel, except for books
				// flagged with a special price, which only show a tip. In mode 2 (mode 1 hides
				// this button) it returns RESULT_CODE_READ and closes.
				if (curPage == 0) {
					if(book.getIs_special_price() == 1){
						Tip.show(getResources().getString(R.string.down_load_tips));
					}else{
						showDownloadPage(); // 显示缓存页面
					}
				} else {
					setResult(RESULT_CODE_READ);
					finish();
				}
			}
		});
		tvAction.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The action depends on the label updateView last set: download when the balance
				// is enough, recharge otherwise.
				if (tvAction.getText().equals("下载")) {
					downloadChapters();
				} else if (tvAction.getText().equals("去充值")) {
					startActivity(PaymentActivity.getLaunchIntent(mContext,
							1));
				}
			}
		});

		tvUseCoupon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showCouponDialog();
			}
		});
		tvDownload20.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				downloadType = DownloadType.TWENTY_CHAPTERS;
				// The ids are rebuilt only when the button was not yet selected. On a second tap,
				// updateSelect clears the selection and empties chapter_ids instead.
				if (!tvDownload20.isSelected()) {
					chapter_ids = getChaptersId(20);
				}
				updateSelect(tvDownload20);
				updateView();
			}
		});

		tvDownload100.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				downloadType = DownloadType.HUNDRED_CHAPTERS;
				// Same toggle as the 20 button, over 100 chapters.
				if (!tvDownload100.isSelected()) {
					chapter_ids = getChaptersId(100);
				}
				updateSelect(tvDownload100);
				updateView();
			}
		});

		tvDownloadFree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				downloadType = DownloadType.FREE_CHAPTERS;
				// Free chapters are always recomputed, so a second tap still fills chapter_ids
				// before updateSelect clears it again.
				chapter_ids = getFreeChapters();
				updateSelect(tvDownloadFree);
				updateView();
			}
		});

		tvDownloadAll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				downloadType = DownloadType.ALL_CHAPTERS;
				updateSelect(tvDownloadAll);
				// Fee and count for the whole book are computed only when this tap left the button
				// selected. A second tap is reset by updateSelect.
				if (tvDownloadAll.isSelected())
					getTotalFee();
				updateView();
			}
		});
	}

	/**
	 * Resets all four batch buttons to the gray look, then toggles tv. If tv was unselected, it
	 * becomes the only highlighted button. If it was already selected, every chapter flag, the
	 * fee, the count and the id string are cleared. With null, only the look is reset and the type
	 * becomes SELECT_CHAPTERS, as after a single row tap.
	 */
	private void updateSelect(TextView tv) {
		int gray = Color.parseColor("#999999");
		tvDownload20.setBackgroundResource(R.drawable.btn_shape_gray_border2);
		tvDownload20.setTextColor(gray);
		tvDownloadAll.setBackgroundResource(R.drawable.btn_shape_gray_border2);
		tvDownloadAll.setTextColor(gray);
		tvDownloadFree.setBackgroundResource(R.drawable.btn_shape_gray_border2);
		tvDownloadFree.setTextColor(gray);
		tvDownload100.setBackgroundResource(R.drawable.btn_shape_gray_border2);
		tvDownload100.setTextColor(gray);
		// The old state must be read before the setSelected(false) calls below, which would
		// otherwise always make it false.
		boolean tempSelecet = tv != null && tv.isSelected();
		tvDownload20.setSelected(false);
		tvDownload100.setSelected(false);
		tvDownloadAll.setSelected(false);
		tvDownloadFree.setSelected(false);
		if (tv != null) {
			if (!tempSelecet) {
				tv.setBackgroundResource(R.drawable.btn_shape_7);
				tv.setTextColor(Constants.COLOR_MAIN_FRAME);
				tv.setSelected(true);
			} else { // 点击时重置
				clearSelected();
				tv.setSelected(false);
				totalFee = 0;
				cacheCoount = 0;
				chapter_ids = "";
				adapter.notifyDataSetChanged();
				downloadType = DownloadType.SELECT_CHAPTERS;
			}
		} else {
			downloadType = DownloadType.SELECT_CHAPTERS;
		}

	}

	/** 清除选中状态 */
	private void clearSelected() {

		for (int i = 0; i < adapter.getData().size(); i++) {
			adapter.getData().get(i).setSelected(false);
		}

	}

	/**
	 * Enters picking mode. The panel and the list both slide up from 750 pixels below over 300 ms,
	 * and the rows are redrawn so the checkmarks appear.
	 */
	private void showDownloadPage() {
		curPage = 1;
		llDownloadChapters.setVisibility(View.VISIBLE);
		llRead.setVisibility(View.GONE);
		setTitle("下载");
		llDownloadChapters.getHeight();
		ObjectAnimator animator = ObjectAnimator.ofFloat(llDownloadChapters,
				"translationY", new float[] { 750, 0f });
		animator.setDuration(300);
		animator.start();
		animator = ObjectAnimator.ofFloat(lvDirs, "translationY", new float[] {
				750, 0f });
		animator.setDuration(300);
		animator.start();
		adapter.notifyDataSetChanged();

	}

	/**
	 * Mode 2: the panel is hidden at once and the bottom button becomes continue reading.
	 */
	private void showDownloadBack() {
		curPage = 2;
		llDownloadChapters.setVisibility(View.GONE);
		llRead.setVisibility(View.VISIBLE);
		tvRead.setText("继续阅读");
		tvDownloadDesc.setVisibility(View.VISIBLE);
		adapter.notifyDataSetChanged();
	}

	/**
	 * The panel slides down 750 pixels and is set to GONE only when the animation ends, so it
	 * stays visible while it moves.
	 */
	private void hideDownloadPage() { // 隐藏下载页面
		setTitle("目录");
		ObjectAnimator animator = ObjectAnimator.ofFloat(llDownloadChapters,
				"translationY", new float[] { 0f, 750 });
		animator.setDuration(300);
		animator.start();
		adapter.notifyDataSetChanged();
		animator.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator arg0) {
			}

			@Override
			public void onAnimationRepeat(Animator arg0) {
			}

			@Override
			public void onAnimationEnd(Animator arg0) {
				llRead.setVisibility(View.VISIBLE);
				llDownloadChapters.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationCancel(Animator arg0) {
			}
		});

	}

	/**
	 * In picking mode (curPage 1), back returns to the directory; in modes 0 and 2 it closes the
	 * activity. The back key below follows the same logic.
	 */
	@Override
	public void doBack(View v) {

		if (curPage != 0 && curPage != 2) {
			curPage = 0;
			hideDownloadPage();
		} else {
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// In modes 0 and 2 the activity is finished, and the key still goes on to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (curPage != 0 && curPage != 2) {
				curPage = 0;
				hideDownloadPage();
				return true;
			} else
				finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/** 下载 */
	private void downloadChapters() {
		downloadChapter(chapter_ids);
	}

	/**
	 * Nothing is sent for an empty id string. Status 0 means the purchase went through: the new
	 * coin balance is stored and broadcast, then the whole book comes as one zip or each returned
	 * chapter is queued for caching. Status 5 reports a low balance. Any other status, or an
	 * error, ends with a failure tip.
	 */
	private void downloadChapter(String ids) {
		if (ids.length() > 0) {
			startDownload();
			BookDirRequestHelper.buyCharpterNew(
					new IResponseCallBack<BuyChapters>() {

						@Override
						public void onResponse(BuyChapters response) {
							if (response.status == 0) { // 购买成功
								UserDao userDao = new UserDao(mContext);
								userDao.updateCoinAll(response.coin);
								Intent mIntent = new Intent("用户修改");
								sendBroadcast(mIntent);
								if (downloadType == DownloadType.ALL_CHAPTERS) {
									// 批量下载zip
									downloadZip(response.download_url);
								} else {
									if (response.chapters != null) {
										// cacheCoount becomes the number of chapters returned, and
										// each queue callback counts it down. The callback that
										// reaches zero reports completion through runOnUiThread.
										cacheCoount = response.chapters.size();
										// The shared queue is initialized only when it has not
										// started, so a running queue keeps its entries.
										if (!DownReaderQueue.Q.getIsStart())
											DownReaderQueue.Q.init();
										for (BuyChapters.Chapter chapter : response.chapters) {
											DownReaderQueue.Q
													.put(new DownReaderQueue.QueueEntity(
															chapter.content,
															bookId,
															chapter.pid,
															new DownReaderQueue.QueueEntity.IOk() {

																@Override
																public void ok() {
																	cacheCoount--;
																	if (cacheCoount == 0)
																		runOnUiThread(new Runnable() {

																			@Override
																			public void run() {
																				endDownload(
																						"下载完成",
																						true);
																			}
																		});
																}
															}));
										}
									} else {
										endDownload("下载失败", false);
									}

								}
							} else if (response.status == 5) {
								endDownload("阅读币余额不足", false);
							} else {
								endDownload("下载失败", false);
							}
						}

						@Override
						public void onErrorResponse(DataError error) {
							endDownload(error.getErrorMsg(), false);
						}
					}, ids, bookId, mContext);
		}
	}

	/** 开始下载 */
	private void startDownload() {
		// Switches to mode 2 and starts the panel's slide-out. It is used both before the purchase
		// and before the zip download.
		showDownloadBack();
		hideDownloadPage();
		Tip.show("正在下载...");
	}

	/** 完成下载 下载结束 */
	private void endDownload(String msg, boolean isSuccess) {
		// Hides the download notice and fetches the directory again, so newly cached chapters turn
		// black.
		Tip.show(msg);
		adapter.notifyDataSetChanged();
		tvDownloadDesc.setVisibility(View.GONE);
		updateDirs();
	}

	@Override
	public void onReloadData() {
		super.onReloadData();

		updateDirs();
	}

	/** 获取最近20章或100章Id */
	private String getChaptersId(int num) {
		// Scans from currIndex and counts every chapter visited, cached or not, toward num. With
		// currIndex 5 and num 20, only indices 5 to 24 are checked; if 3 of them are cached, 17
		// are picked. The leading comma is cut off, and the action button is enabled only when at
		// least one id was added.
		String ids = "";
		cacheCoount = 0;
		int loadCount = 0;
		totalFee = 0;
		clearSelected();
		for (int i = currIndex; i < adapter.getData().size(); i++) {
			if (!ChapterSaveManager.hasCached(bookId, adapter.getData().get(i)
					.getChapterId())) {
				ids += "," + adapter.getData().get(i).getChapterId();
				adapter.getData().get(i).setSelected(true);
				if (adapter.getData().get(i).getPurchase().equals("0"))
					totalFee += adapter.getData().get(i).getPrice();
				cacheCoount++;
			}
			loadCount++;
			if (loadCount >= num) {
				break;
			}
		}
		if (ids.length() > 0) {
			ids = ids.substring(1);
			setActionClick(true);
		} else {
			setActionClick(false);
		}
		adapter.notifyDataSetChanged();
		return ids;

	}

	/**
	 * Picks uncached chapters with price 0 among the first 65 entries of the list. Since only free
	 * chapters are added, the fee summed here stays 0.
	 */
	private String getFreeChapters() {
		String ids = "";
		int loadCount = 0;
		cacheCoount = 0;
		totalFee = 0;
		clearSelected();
		for (int i = 0; i < adapter.getData().size(); i++) {
			if (!ChapterSaveManager.hasCached(bookId, adapter.getData().get(i)
					.getChapterId())
					&& adapter.getData().get(i).getPrice() == 0) {// 未缓存，免费
				ids += "," + adapter.getData().get(i).getChapterId();
				adapter.getData().get(i).setSelected(true);
				if (adapter.getData().get(i).getPurchase().equals("0"))
					totalFee += adapter.getData().get(i).getPrice();
				cacheCoount++;
			}
			loadCount++;
			if (loadCount >= 65) {
				break;
			}
		}
		if (ids.length() > 0) {
			ids = ids.substring(1);
			setActionClick(true);
		} else {
			setActionClick(false);
		}
		adapter.notifyDataSetChanged();
		return ids;
	}

	/**
	 * @return 选中且未缓存章节的id
	 */
	private String getSelectChapters() {
		// Rebuilds ids, fee and count from the flags alone. Say chapter 12 (price 5, purchase "0")
		// and chapter 13 (price 10, purchase "1") are selected and uncached: the result is
		// "12,13", with totalFee 5 and cacheCoount 2.
		String ids = "";
		totalFee = 0;
		cacheCoount = 0;
		for (int i = 0; i < adapter.getData().size(); i++) { // 遍历适配器
			if (!ChapterSaveManager.hasCached(bookId, adapter.getData().get(i)
					.getChapterId())
					&& adapter.getData().get(i).isSelected()) { // 未下载且选中
				ids += "," + adapter.getData().get(i).getChapterId();
				if (adapter.getData().get(i).getPurchase().equals("0"))
					totalFee += adapter.getData().get(i).getPrice();
				cacheCoount++;
			}
		}
		if (ids.length() > 0)
			ids = ids.substring(1);
		return ids;
	}

	private void setActionClick(boolean bool) {
		if (bool) {
			tvAction.setClickable(true);
			tvAction.setTextColor(Color.parseColor("#FFFFFF"));
			tvAction.setBackgroundResource(R.drawable.btn_shape_13);
		} else {
			tvAction.setBackgroundResource(R.drawable.btn_shape_noclick);
			tvAction.setTextColor(Color.parseColor("#f7f7f7"));
			tvAction.setClickable(false);
		}
	}

	/**
	 * Counts every chapter, cached or not, and sums the unpurchased prices. chapter_ids becomes
	 * "all", which downloadChapter sends as the id argument.
	 */
	private void getTotalFee() {
		totalFee = 0;
		cacheCoount = adapter.getData().size();
		for (int i = 0; i < adapter.getData().size(); i++) {
			if (adapter.getData().get(i).getPurchase().equals("0"))
				totalFee += adapter.getData().get(i).getPrice();
		}
		setActionClick(true);
		chapter_ids = "all";
	}

	/**
	 * Fills the price bar from cacheCoount and totalFee. For a book marked for VIP and a VIP user,
	 * the price drops to 80 percent rounded up: 13 becomes ceil(10.4) = 11. The total before the
	 * discount is shown separately.
	 */
	private void updateView() {
		if (user == null) {
			Tip.show("请先登录");
		} else {
			tvSelectChaptersTitle1.setText("已选");
			tvSelectChapters.setText(cacheCoount + "");
			tvSelectChaptersTitle2.setText("章/");
			tvBuyPrice.setText(totalFee + "书币");
			tvCoin.setText("余额:" + user.getCoin() + "书币");
			tvBuyPrice.setVisibility(View.VISIBLE);
			int realFee = 0;
			realFee = totalFee;
			if (book.getFor_vip() == 1 && user.getVip() == 1) {// 会员折扣
				tvSelectChaptersTitle1.setText("已选");
				tvSelectChapters.setText(cacheCoount + "");
				tvSelectChaptersTitle2.setText("章");
				rlDiscount.setVisibility(View.VISIBLE);
				tvTotalPrice.setText(totalFee + ""); // 总价
				realFee = (int) Math.ceil(totalFee * 0.8);
				tvBuyPrice.setText(realFee + "书币");// 实际价
				tvBuyPrice.setVisibility(View.VISIBLE);
			}
			// The coin balance is a string and is parsed here. For example, a price of 30 with a
			// balance of "25" shows "还需:5书币" and switches the action to recharge.
			if (realFee > Integer.parseInt(user.getCoin())) {
				tvNeedCoin.setVisibility(View.VISIBLE);
				int need = realFee - Integer.parseInt(user.getCoin());
				tvNeedCoin.setText("还需:" + need + "书币");
				tvAction.setText("去充值");
				setActionClick(true);
			} else {
				// A free selection hides the price and discount rows.
				if (realFee == 0) {
					rlDiscount.setVisibility(View.GONE);
					tvBuyPrice.setVisibility(View.GONE);
					tvSelectChaptersTitle2.setText("章");
				}
				tvNeedCoin.setVisibility(View.GONE);
				tvAction.setText("下载");
			}
			if (realFee > 0 && user.getCoupon_read() > 0) { // 需付费且有畅读券
				tvUseCoupon.setVisibility(View.VISIBLE);
			} else {
				tvUseCoupon.setVisibility(View.GONE);
			}

			// This has the final say on the button: it is enabled only when chapter_ids has more
			// than one character, such as "all" or "12,13", overriding the earlier setActionClick
			// calls.
			if (chapter_ids.length() > 1) {
				setActionClick(true);
			} else {
				setActionClick(false);
			}
		}
	}

	/** 下载压缩文件 */
	private void downloadZip(String downloadPath) {
		// The zip is saved as the book id plus ".zip" under ChapterSaveManager.ROOT; the local
		// variable book shadows the field. An empty URL means no download, and a tip is shown
		// instead.
		RetryPolicy retryPolicy = new DefaultRetryPolicy();
		File book = new File(ChapterSaveManager.ROOT + File.separator + bookId + ".zip");

		if (!StringUtils.isNullOrEmpty(downloadPath)) {
			Uri downloadUri = Uri.parse(downloadPath);
			Uri destinationUri = Uri.parse(book.getPath());
			startDownload();

			DownloadRequest downloadRequest = new DownloadRequest(downloadUri)
					.setRetryPolicy(retryPolicy)
					.setDestinationURI(destinationUri)
					.setPriority(DownloadRequest.Priority.HIGH)
					.setDownloadListener(new MyDownLoadStatusListener());
			ReaderApplication.getDownloadManager().add(downloadRequest);
		} else {
			Tip.show("该书暂不支持下载");
		}
	}

	/**
	 * Once the zip arrives, it is extracted into the book's folder. A failed extraction is tried
	 * once more before reporting that the download finished but extraction failed.
	 */
	class MyDownLoadStatusListener implements DownloadStatusListener {

		@Override
		public void onDownloadComplete(int id) {
			try {
				ZIP.UnZipFolder(ChapterSaveManager.ROOT + File.separator + bookId + ".zip",
						ReaderUtils.getBookPath(bookId));
				adapter.notifyDataSetChanged();
				endDownload("下载完成", true);
			} catch (Exception e) {
				e.printStackTrace();
				try { // 再次尝试解压一次
					ZIP.UnZipFolder(ChapterSaveManager.ROOT + File.separator + bookId + ".zip",
							ReaderUtils.getBookPath(bookId));
					adapter.notifyDataSetChanged();
					endDownload("下载完成", true);
				} catch (Exception e1) {
					e1.printStackTrace();
					endDownload("下载完成,解压失败", false);
				}
			}

		}

		@Override
		public void onDownloadFailed(int id, int errorCode, String errorMessage) {
			endDownload("下载失败", false);
		}

		@Override
		public void onProgress(int id, long totalBytes, long downloadedBytes,
				int progress) {
		}
	}

	/**
	 * Records the kind of the last pick. Only ALL_CHAPTERS changes the download path, to the zip.
	 */
	enum DownloadType {
		FREE_CHAPTERS, TWENTY_CHAPTERS, HUNDRED_CHAPTERS, ALL_CHAPTERS, SELECT_CHAPTERS, NONE
	}

	private void updateDirs() {
		// Replaces the list only when the status is 0 and the directory is not empty, and stores
		// the new chapters in ChapterCache for this book. The refresh and loading indicators are
		// stopped in every outcome.
		BookDirRequestHelper.requestAllDirsNew(new IResponseCallBack<BookDir>() {

			@Override
			public void onResponse(BookDir response) {
				if (response != null && response.getStatus() == 0) {
					if (response.getDirs() != null
							&& response.getDirs().size() > 0) {
						adapter.replaceAll(BookDirRequestHelper
								.getChapterList(response));
						ChapterCache.CACHE.setChapterInfos(bookId,
								adapter.getData());
					}
				}
				lvDirs.finishRefresh();
				hideLoadingBar();
			}

			@Override
			public void onErrorResponse(DataError error) {
				lvDirs.finishRefresh();
				hideLoadingBar();
				// The no-network view appears only when there is nothing to show.
				if (adapter.getData() != null && adapter.getData().size() < 1)
					showNoNet();
			}
		}, mContext, bookId);
	}

	/**
	 * Status 0 stores the new coupon count, shows the expiry date from the response, and then
	 * downloads the chapters currently in chapter_ids. Other statuses show the server's msg.
	 */
	private void useCouponRead() {
		BookRequestHelper.useCouponRead(this, book.getBook_id(),
				new IResponseCallBack<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						if (response != null) {
							int status = response.optInt("status");
							if (status == 0) {
								int coupon_read = response
										.optInt("coupon_read");
								CommonUtil.updateCouponRead(mContext,
										coupon_read);
								String expiration = response
										.optString("expiration");
								Tip.show("畅读卷有效期至" + expiration);
								downloadChapters();
							} else {
								Tip.show(response.optString("msg"));
							}
						} else {
							Tip.show("使用失败");
						}
					}

					@Override
					public void onErrorResponse(DataError error) {
						Tip.show("消费畅读卷失败，请重试");
					}
				});
	}

	/**
	 * The dialog is shown first and filled afterwards. Confirming calls useCouponRead.
	 */
	private void showCouponDialog() {
		final TipsDialog dialog = new TipsDialog(this);
		dialog.show();
		dialog.setMsg("使用畅读券之后\n可以免费阅读该书7天\n7天后失效，继续阅读需购买");
		dialog.setCancalMsg("再想想");
		dialog.setOkMsg("使用");
		dialog.getMsgView().setGravity(Gravity.CENTER);
		dialog.setImg(R.drawable.icon_tips_coupon);
		dialog.setBaseDialogListener(new BaseDialog.BaseDialogListener<TipsDialog>() {
			@Override
			public void ok(TipsDialog ld) {
				useCouponRead();
			}
		});
	}

	public void reportUserEvent() {
		CommonUtil.reportSingleEvent(mContext, 13, 2, "目录页访问", "bookId="
				+ book.getBook_id() + ",bookName=" + book.getBook_name());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reads the user again each time the screen returns, so a balance changed elsewhere, such
		// as after recharging, shows in the price bar.
		user = CommonUtil.getUser(mContext);
		updateView();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
