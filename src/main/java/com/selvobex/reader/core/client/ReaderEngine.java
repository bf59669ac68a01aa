/*
 * Runs one reader screen. It puts a page widget (OverlappedWidget or BSEReaderWidget2) into a
 * container, acts as that widget's OnReadStateChangeListener, and passes each event on to the
 * app's AbReadStateChangeListener. Callers use getInstance, then onCreate, then setChpters to fill
 * ChapterCache, then one of the open methods, and finally onFinish, which tears everything down
 * and drops the singleton. ChapterCache.CACHE holds the shared book id and current chapter index,
 * and BookMarkManager supplies the page to resume at. Battery broadcasts and per-chapter
 * reading-time reports run beside this flow.
 */
package com.selvobex.reader.core.client;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.selvobex.reader.core.AbReadStateChangeListener;
import com.selvobex.reader.core.BSEReaderWidget2;
import com.selvobex.reader.core.BaseReaderView;
import com.selvobex.reader.core.BootStrap;
import com.selvobex.reader.core.Chapter;
import com.selvobex.reader.core.ChapterCache;
import com.selvobex.reader.core.DownReaderQueue;
import com.selvobex.reader.core.OnReadStateChangeListener;
import com.selvobex.reader.core.OverlappedWidget;
import com.selvobex.reader.core.Page;
import com.selvobex.reader.core.finals.BookMarkManager;
import com.selvobex.reader.core.finals.ChapterSaveManager;
import com.selvobex.reader.core.finals.Setting;
import com.selvobex.reader.core.finals.ThemeManager;
import com.selvobex.reader.core.pojo.BookLastRecord;
import com.selvobex.reader.core.pojo.BookMark;
import com.selvobex.reader.core.utils.SharedPreTool;
import com.selvobex.reader.core.utils.Tip;
import com.beltetec.reader.app.ReaderApplication;
import com.beltetec.reader.config.UrlConstant;
import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.support.http.IRequestCallback;
import com.beltetec.reader.support.http.request.HPGsonRequest;
import com.beltetec.reader.util.AppUtils;
import com.beltetec.reader.util.SPUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReaderEngine implements OnReadStateChangeListener {

	/**
	 * Page-mode values: onCreate rejects anything else, but updatePageMode treats any value other
	 * than TYPE_OVERLAPPED as the real-book widget.
	 */
	public static final int TYPE_OVERLAPPED = 1;
	public static final int TYPE_REAL_BOOK = 2;
	/**
	 * Created lazily by getInstance; onFinish sets it back to null, so the next getInstance builds
	 * a fresh engine with empty fields.
	 */
	private static ReaderEngine INSTANCE = null;
	/**
	 * Start of the current reading interval in milliseconds; it is reset at construction, in
	 * onCreate, and by every getReadingTime call.
	 */
	private long preTime = 0l;
	public boolean isLoading = false;
	private Activity activity;
	private RelativeLayout container;
	private BaseReaderView mPageWidget;
	/**
	 * True once a widget has been started; it becomes false when a chapter save fails or in
	 * onFinish, and BatteryReceiver only pushes levels while it is true.
	 */
	private volatile boolean isStart = false;
	/**
	 * Last battery percentage received, 0 until the first broadcast; it is handed to the widget
	 * after each start.
	 */
	private int battery = 0;
	private BatteryReceiver batteryReceiver;
	private AbReadStateChangeListener abReadStateChangeListener;

	private ReaderEngine() {
		preTime = System.currentTimeMillis();
	}

	public static final ReaderEngine getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new ReaderEngine();
		}
		return INSTANCE;
	}

	/**
	 * Writes through INSTANCE rather than this, so getInstance must already have created the
	 * engine; it also reapplies the stored brightness to the resumed activity.
	 */
	public void onResume(Activity act) {
		INSTANCE.activity = act;
		Setting.INSTANCE.setBrightness(Setting.INSTANCE.getBrightness(), act);
	}

	public ReaderEngine onCreate(Activity activity, RelativeLayout container,
			int type) {
		if (activity == null || container == null) {
			throw new NullPointerException();
		}
		if (type != TYPE_OVERLAPPED && type != TYPE_REAL_BOOK) {
			throw new RuntimeException("type wrong");
		}
		this.activity = activity;
		this.container = container;
		DownReaderQueue.Q.init();// 初始化下载队列
		// On the very first run, every saved chapter file is deleted and the flag is stored as
		// false, so this happens only once per install.
		if(SharedPreTool.P.getBoolean("isFrist",true)){
			SharedPreTool.P.put("isFrist", false);
			ChapterSaveManager.deleteAll();
		}
		Setting.INSTANCE.loadSetting();
		// Night mode overrides the user's chosen theme.
		if (Setting.INSTANCE.isNightModel()) {
			ThemeManager.setReaderTheme(ThemeManager.THEME_NIGHT, container);
		} else {
			ThemeManager.setReaderTheme(Setting.INSTANCE.getTheme(), container);
		}
		if (type == TYPE_OVERLAPPED) {
			mPageWidget = new OverlappedWidget(activity, this);
		} else {
			mPageWidget = new BSEReaderWidget2(activity, this);
		}
		// The container is cleared first so that it holds only this widget.
		container.removeAllViews();
		container.addView(mPageWidget);
		batteryReceiver = new BatteryReceiver();
		// onFinish unregisters this receiver through the same activity, so onFinish must run
		// before that activity is released.
		activity.registerReceiver(batteryReceiver, new IntentFilter(
				BatteryReceiver.INTENT_BATTERY_CHANGED));
		// The reading timer restarts here so that time spent before the screen opened is not
		// reported.
		preTime = System.currentTimeMillis();
		return INSTANCE;
	}

	public void onPause() {
		Page.onPause();
	}

	/**
	 * Swaps in a new widget and reopens the current cached chapter through open(), which resumes
	 * at the recorded page.
	 */
	public void updatePageMode(int newMode) {
		if (newMode == TYPE_OVERLAPPED) {
			mPageWidget = new OverlappedWidget(activity, this);
		} else {
			mPageWidget = new BSEReaderWidget2(activity, this);
		}
		container.removeAllViews();
		container.addView(mPageWidget);
		open();
	}

	/**
	 * 设置段落分隔符
	 * 
	 * @param newLineStr
	 * @return
	 */
	public ReaderEngine setParagraphDelimiter(String newLineStr) {
		// Page.NEW_LINE is static, so the new delimiter affects every page built afterwards.
		Page.NEW_LINE = newLineStr;
		return INSTANCE;
	}
	
	/**
	 * The receiver is unregistered before activity is nulled below; after this call INSTANCE is
	 * null, and any reference kept elsewhere still points at the old, emptied engine.
	 */
	public void onFinish() {
		DownReaderQueue.Q.destroy();
		// 取消注册系统电池监听
		if (batteryReceiver != null) {
			activity.unregisterReceiver(batteryReceiver);
		}
		PanelManager.getInstance().clear();
		if (mPageWidget != null)
			mPageWidget.destroyDrawingCache();
		if (container != null) {
			container.removeAllViews();
			container.destroyDrawingCache();
		}
		ChapterCache.CACHE.onDestory();
		isStart = false;
		activity = null;
		mPageWidget = null;
		INSTANCE = null;
	}

	public ReaderEngine setOnReadListener(
			AbReadStateChangeListener abReadStateChangeListener) {
		this.abReadStateChangeListener = abReadStateChangeListener;
		return INSTANCE;
	}

	/**
	 * The chapters are cached only when a widget exists and the recorded 1-based chapter falls
	 * within the list; with 10 chapters a record of 10 passes (10 > 9) and a record of 11 does not
	 * (10 > 10).
	 */
	public ReaderEngine setChpters(String bookId, List<Chapter> chapters) {

		BookLastRecord br = BookMarkManager.getInstance().queryRecord(bookId);

		if (mPageWidget != null && chapters != null
				&& chapters.size() > br.getChapter() - 1) {
			//往缓存中放数据
			ChapterCache.CACHE.setChapterInfos(bookId, chapters,br.getChapter());
		}
		return INSTANCE;
	}

	public Chapter getRecordChapter() {
		return ChapterCache.CACHE.getCurrentCharacter();
	}

	/**
	 * 打开书籍
	 * 
	 * @param chapterContent
	 * 
	 * @return
	 */
	public ReaderEngine open(String chapterContent) {
		// Saves the content as the current chapter's file; on success the widget starts at the
		// recorded page, otherwise Tip shows the message returned by the save.
		String failMsg = ChapterSaveManager.saveChaperFile(ChapterCache.CACHE
				.getBookId(), ChapterCache.CACHE.getCurrentIndex(),
				chapterContent);
		if (failMsg == null && mPageWidget != null) {
			BookLastRecord br = BookMarkManager.getInstance().queryRecord(
					ChapterCache.CACHE.getBookId());
			mPageWidget.start(ChapterCache.CACHE.getBookId(),
					ChapterCache.CACHE.getCurrentIndex(), br.getCurPage());
			isStart = true;
			mPageWidget.setBattery(battery);
		} else {
			isStart = false;
			Tip.show(failMsg);
		}
		return INSTANCE;
	}

	/**
	 * 打开书籍
	 * 
	 * @param chapterContent
	 * @param chapter
	 * 
	 * @return
	 */
	public ReaderEngine open(String chapterContent, int chapter) {
		// Only chapters 1 to size are accepted; anything outside that range returns without
		// changing the cache or the widget.
		if (chapter > 0 && chapter <= ChapterCache.CACHE.getChapters().size()) {
			ChapterCache.CACHE.setCurrentIndex(chapter);
			String failMsg = ChapterSaveManager.saveChaperFile(
					ChapterCache.CACHE.getBookId(),
					ChapterCache.CACHE.getCurrentIndex(), chapterContent);
			if (failMsg == null && mPageWidget != null) {
				BookLastRecord br = BookMarkManager.getInstance().queryRecord(
						ChapterCache.CACHE.getBookId());
				mPageWidget.start(ChapterCache.CACHE.getBookId(),
						ChapterCache.CACHE.getCurrentIndex(), br.getCurPage());
				isStart = true;
				mPageWidget.setBattery(battery);
			} else {
				isStart = false;
				Tip.show(failMsg);
			}
			return INSTANCE;
		}
		return this;
	}

	/**
	 * 打开书籍
	 * 
	 * @return
	 */
	public ReaderEngine open() {
		// Uses a chapter file that was saved earlier instead of new content; the "not cached"
		// report needs a listener, and without one the widget is started regardless.
		boolean isCached = ChapterSaveManager.hasCached(
				ChapterCache.CACHE.getBookId(), ChapterCache.CACHE.getCurrentIndex());
		if (!isCached && abReadStateChangeListener != null) {
			abReadStateChangeListener.onLoadChapterFailure(
					ChapterCache.CACHE.getCurrentIndex(), "书籍没有被缓存！");
		} else {
			BookLastRecord br = BookMarkManager.getInstance().queryRecord(
					ChapterCache.CACHE.getBookId());
			if (mPageWidget != null) {
				mPageWidget.start(ChapterCache.CACHE.getBookId(),
						ChapterCache.CACHE.getCurrentIndex(), br.getCurPage());
				isStart = true;
				mPageWidget.setBattery(battery);
			}
		}
		return INSTANCE;
	}

	/**
	 * 打开一章节
	 * 
	 * @param curIndex
	 */
	public void openChapter(int curIndex) {
		// Asks the widget to buy the chapter rather than start it, and does not pass on the
		// battery level.
		if (mPageWidget != null) {
			mPageWidget.buyChapter(ChapterCache.CACHE.getBookId(),
					curIndex);
			isStart = true;
		}
	}

	/**
	 * 打开书籍
	 * 
	 * @param br
	 */
	public void openChapter(BookLastRecord br) {
		// Starts at the record's chapter and page in the current cached book, then hides the
		// PanelParentView panel.
		if (mPageWidget != null) {
			mPageWidget.start(ChapterCache.CACHE.getBookId(), br.getChapter(),
					br.getCurPage());
			isStart = true;
			mPageWidget.setBattery(battery);
			PanelManager.getInstance().dismissPop(PanelParentView.class);
		}
	}

	/**
	 * 章节加载失败
	 */
	public void loadingFail() {
		if (mPageWidget != null) {
			mPageWidget.loadingFail();
		}
	}

	/**
	 * 打开书签
	 * 
	 * @param bm
	 */
	public void openBookMark(BookMark bm) {
		// Uses the bookmark's own book id, and does not change isStart.
		if (bm != null) {
			if (mPageWidget != null) {
				mPageWidget.start(bm.getBookId(), bm.getChapter(),
						bm.getCurPage());
				mPageWidget.setBattery(battery);
			}
		}
	}

	/**
	 * 缓存章节内容
	 * 
	 * @param bookId
	 * @param chapterId
	 * @param chapterContent
	 * @return
	 */
	public ReaderEngine cacheChapter(String bookId, int chapterId,
			String chapterContent) {
		// Queues the content on DownReaderQueue for background saving; the overload below also
		// passes an IOk callback.
		DownReaderQueue.Q.put(new DownReaderQueue.QueueEntity(chapterContent, bookId, chapterId));
		return INSTANCE;
	}

	/**
	 * 缓存章节内容
	 * 
	 * @param bid
	 * @param cid
	 * @param chapterContent
	 * @param ok
	 * @return
	 */
	public ReaderEngine cacheChapter(String bid, int cid, String chapterContent,
			DownReaderQueue.QueueEntity.IOk ok) {
		DownReaderQueue.Q.put(new DownReaderQueue.QueueEntity(chapterContent, bid, cid, ok));
		return INSTANCE;
	}

	/**
	 * With 20 cached chapters, index 20 fires onTheLastChapter and requests no prefetch, while
	 * index 5 requests chapter 6; the progress report below is sent on every change, with or
	 * without a listener.
	 */
	@Override
	public void onChapterChanged(int chapterIndex) {
		if (abReadStateChangeListener != null) {
			abReadStateChangeListener.onChapterChanged(chapterIndex);
			if (chapterIndex == ChapterCache.CACHE.size()) {
				abReadStateChangeListener.onTheLastChapter(chapterIndex);
			}

			// 跳转到某章后触发预加载下一章
			if (chapterIndex < ChapterCache.CACHE.size()) {
				abReadStateChangeListener.cacheChapter(chapterIndex + 1);
			}
		}

			new Thread(new Runnable() {
				@Override
				public void run() {
					submitReaderChapter(ChapterCache.CACHE.getCurrentCharacter().getChapterId());
				}
			}).start();


	}

	@Override
	public void onPageChanged(int chapterIndex, int pageIndex) {
		// Keeps ChapterCache's current index in step with the widget, so later open() calls and
		// progress reports use the chapter on screen.
		ChapterCache.CACHE.setCurrentIndex(chapterIndex);
		if (abReadStateChangeListener != null) {
			abReadStateChangeListener.onPageChanged(chapterIndex, pageIndex);
		}
	}

	@Override
	public void onLoadChapterFailure(int chapterIndex, String pageIndex) {
		if (abReadStateChangeListener != null) {
			abReadStateChangeListener
					.onLoadChapterFailure(chapterIndex, pageIndex);
		}
	}

	@Override
	public void onBuyChapter(int chapterIndex) {
		if (abReadStateChangeListener != null) {
			abReadStateChangeListener.onBuyChapter(chapterIndex);
		}
	}

	@Override
	public void onCenterClick() {
		if (abReadStateChangeListener != null) {
			abReadStateChangeListener.onCenterClick();
		}
		// After the listener is notified, a center tap toggles the reader panel.
		PanelManager.getInstance().showOrGone(PanelParentView.class);
	}

	@Override
	public void onFlip() {
		if (abReadStateChangeListener != null) {
			abReadStateChangeListener.onFlip();
		}
	}

	@Override
	public void onLastPage() {
		if (abReadStateChangeListener != null) {
			abReadStateChangeListener.onLastPage();
		}
	}

	@Override
	public void onFirstPage() {
		if (abReadStateChangeListener != null) {
			abReadStateChangeListener.onFirstPage();
		}
	}

	@Override
	public void onJumpToChapter(int toChapterIndex) {
		if (abReadStateChangeListener != null) {
			abReadStateChangeListener.onJumpToChapter(toChapterIndex);
		}
	}

	@Override
	public void onLoadingChapter(int chapterIndex) {
		if (abReadStateChangeListener != null) {
			abReadStateChangeListener.onLoadingChapter(chapterIndex);
		}
	}

	@Override
	public void onAction(ReaderAction action) {
		if (abReadStateChangeListener != null) {
			abReadStateChangeListener.onAction(action);
		}
	}

	public boolean isStart() {
		return isStart;
	}

	public BaseReaderView getmPageWidget() {
		return mPageWidget;
	}

	public RelativeLayout getContainer() {
		return container;
	}

	public Activity getActivity() {
		return activity;
	}

	public AbReadStateChangeListener getReadStateChangeListener() {
		return abReadStateChangeListener;
	}

	/**
	 * 提交书籍章节信息
	 * @param strChapterID 章节id
	 */
	private void submitReaderChapter(final String strChapterID) {
		// Posts to URL_BASE with funid 71; the parameters are built when the request asks for
		// them, and both callbacks ignore the outcome.
		HPGsonRequest<Object> mHPGsonRequest = new HPGsonRequest<Object>(activity, Request.Method.POST,
				UrlConstant.URL_BASE, Object.class, new IRequestCallback<Object>() {

			@Override
			public void onResponse(Object result) {

			}

			@Override
			public void onErrorResponse(VolleyError error) {

			}

			@Override
			public Map<String, String> getRequestParams() {

				Map<String, String> map = new HashMap<String, String>();
				map.put("funid", "71");
				map.put("BookId",ChapterCache.CACHE.getBookId());
				map.put("ChapterId",strChapterID);
				map.put("uuid",AppUtils.getUID(BootStrap.context));
				// getReadingTime resets preTime, so each request built here uses up the interval
				// measured since the last one.
				map.put("reading_time",getReadingTime()+"");
				UserDao userDao = new UserDao(BootStrap.context);
				User currentUser = userDao.select();
				// session_id is added only when a local user row exists.
				if(currentUser!=null)
					map.put("session_id",(String) SPUtils.get(BootStrap.context,"session_id",""));

				return map;
			}
		});
		ReaderApplication.getRequestQueue().add(mHPGsonRequest);
	}

	/**
	 * Returns the seconds since preTime: 90 s stays 90, anything over 300 s becomes 20, and 0 s
	 * (for example, half a second truncated) becomes 1.
	 */
	private long getReadingTime()
	{
		long curTime = System.currentTimeMillis();
		long readingTime = (curTime - preTime) / 1000l;
		if (readingTime > 5 * 60l)
			readingTime = 20;
		else if (readingTime <= 0l)
			readingTime = 1l;
		preTime = curTime;
		return readingTime;
	}

	/**
	 * 显示下一页
	 */
	public void nextPage() {
		if (mPageWidget != null) {
			mPageWidget.nextPage();
		}
	}

	/**
	 * 显示上一页
	 */
	public void prePage() {
		if (mPageWidget != null) {
			mPageWidget.prePage();
		}
	}

	/**
	 * Unlike onFinish, this only clears the container's views; it leaves the receiver registered
	 * and the singleton in place.
	 */
	public void onDestory() {
		if (container != null) {
			container.removeAllViews();
		}
	}

	/**
	 * A non-static inner class, so it writes the enclosing engine's battery field directly.
	 */
	public final class BatteryReceiver extends BroadcastReceiver {

		public static final String INTENT_BATTERY_CHANGED = Intent.ACTION_BATTERY_CHANGED;

		@Override
		public void onReceive(Context context, Intent intent) {
			if (Intent.ACTION_BATTERY_CHANGED
					.equals(intent.getAction())) {
				Bundle bundle = intent.getExtras();
				int current = bundle.getInt("level");
				int total = bundle.getInt("scale");
				// Scales level to a percentage of scale: level 45 with scale 50 gives 4500 / 50 =
				// 90.
				battery  = (int) (((current * 100) * 1.0f / total));
				if (isStart && mPageWidget != null) {
					mPageWidget.setBattery(battery);
				}
			}
		}

	}

}
