/*
 * Shows a bottom popup for moving between chapters of the book held in ChapterCache.CACHE, with
 * previous and next buttons, a seek bar over all chapters and the title of the chapter under the
 * bar. Cache chapter indexes are 1-based while the bar is 0-based, so progress p stands for
 * chapter p+1. A move opens the chapter directly when ChapterSaveManager has it cached, and
 * otherwise passes the index to the engine's read-state listener. The constructor runs init()
 * before initBgTheme(), which styles the views init() creates.
 */
package com.selvobex.reader.core.client;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selvobex.reader.core.BootStrap;
import com.selvobex.reader.core.Chapter;
import com.selvobex.reader.core.ChapterCache;
import com.selvobex.reader.core.finals.ChapterSaveManager;
import com.selvobex.reader.core.finals.Setting;
import com.selvobex.reader.core.utils.ScreenUtils;
import com.qz.reader.R;
import com.beltetec.reader.util.FontUtil;

/**
 * 阅读器进度栏panel
 */
public class PanelProgressView extends AbstractPanel{
	
	private LinearLayout ll_progress;
	private LinearLayout ll_progress_chapter;
	private PopupWindow settingWindow;
	private View settingView;
	/**
	 * The 1-based chapter index last chosen on the bar, which onStopTrackingTouch jumps to.
	 */
	private int lastProgress;
	private View parentView;
	SeekBar seek_bar;
	TextView tv_last;
	TextView tv_next;
	TextView tv_title;
	

	public PanelProgressView(View parentView) {
		this.parentView = parentView;
		init();
		initBgTheme();
	}
	
	public void init(){
		settingWindow = new PopupWindow(BootStrap.context);
		settingView = View.inflate(BootStrap.context, R.layout.popu_progress, null);
		initPopupWindow(settingWindow, settingView, R.style.Animation_bottom);
		
		ll_progress = (LinearLayout) settingView.findViewById(R.id.ll_progress);
		ll_progress_chapter = (LinearLayout) settingView.findViewById(R.id.ll_progress_chapter);

		tv_last = (TextView) settingView.findViewById(R.id.tv_last);
		tv_next = (TextView) settingView.findViewById(R.id.tv_next);
		tv_title = (TextView) settingView.findViewById(R.id.tv_title);
		FontUtil.setTypeface(Typeface.BOLD,tv_title,tv_last,tv_next);
		
		seek_bar = (SeekBar) settingView.findViewById(R.id.seek_bar);
		// With N chapters the bar runs from 0 to N-1. For example, 20 chapters give a max of 19,
		// and progress 19 means chapter 20.
		seek_bar.setMax(ChapterCache.CACHE.size()-1);
		
		update();
		// The seek listener is not attached yet, so update() above did not fire onProgressChanged.
		// lastProgress is taken from the bar and converted to a 1-based chapter index.
		lastProgress = seek_bar.getProgress()+1;
		
		/**
		 * 左边按钮
		 */
		tv_last.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Acts only when the current chapter is not the first.
				if (ChapterCache.CACHE.getCurrentIndex() != 1) {
					int cc = ChapterCache.CACHE.getCurrentIndex()-1;
					// A cached chapter opens in place. Otherwise the jump is left to the
					// read-state listener, if one is set.
					if(ChapterSaveManager.hasCached(ChapterCache.CACHE.getBookId(),cc)){
						openChapter(cc);
					}else{
						if (ReaderEngine.getInstance().getReadStateChangeListener() != null)
							ReaderEngine.getInstance().getReadStateChangeListener()
									.jumpChapterWhere(cc);
					}
					// Refreshes the bar, buttons and title from whatever current index the cache
					// holds right after the move.
					update();
				}
			}
		});

		/**
		 * 右边按钮
		 */
		tv_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Acts only when the current chapter is not the last one, whose index equals
				// size().
				if (ChapterCache.CACHE.getCurrentIndex() != ChapterCache.CACHE.size()) {
					int cc = ChapterCache.CACHE.getCurrentIndex()+1;
					if(ChapterSaveManager.hasCached(ChapterCache.CACHE.getBookId(),cc)){
						openChapter(cc);
					}else{
						if (ReaderEngine.getInstance().getReadStateChangeListener() != null)
							ReaderEngine.getInstance().getReadStateChangeListener()
									.jumpChapterWhere(cc);
					}
					update();
				}
			}
		});

		/**
		 * 进度条
		 */
		seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Only the cached path calls update(). On the listener path the bar keeps the
				// dragged position.
				if(ChapterSaveManager.hasCached(ChapterCache.CACHE.getBookId(),lastProgress)){
					openChapter(lastProgress);
					update();
				}else{
					if (ReaderEngine.getInstance().getReadStateChangeListener() != null)
						ReaderEngine.getInstance().getReadStateChangeListener()
								.jumpChapterWhere(lastProgress);
				}
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Fires for user drags and also for setProgress() calls from update(), which keeps
				// lastProgress and the title in step with the bar. The title lookup uses the
				// 0-based progress into getChapters().
				lastProgress = (progress+1);
				/**
				 * 显示标题
				 */
				tv_title.setText(((Chapter) ChapterCache.CACHE.getChapters().get(progress)).getTitle());
				
			}
		});
	}
	
	/**
	 * 阅读进度栏更新
	 */
	private void update(){
		// Once the seek listener is attached, this setProgress() call also runs onProgressChanged.
		seek_bar.setProgress(ChapterCache.CACHE.getCurrentIndex()-1);
		// On the first chapter the previous button is disabled, and on the last chapter the next
		// button is disabled. Each disabled button is greyed out.
		if (ChapterCache.CACHE.getCurrentIndex() == 1) {
			tv_last.setEnabled(false);
			tv_last.setTextColor(Color.GRAY);
			tv_next.setEnabled(true);
			tv_next.setTextColor(BootStrap.context.getResources().getColor(R.color.txt_black));
		} else if (ChapterCache.CACHE.getCurrentIndex() == ChapterCache.CACHE.size()) {
			tv_next.setEnabled(false);
			tv_next.setTextColor(Color.GRAY);
			tv_last.setEnabled(true);
			tv_last.setTextColor(BootStrap.context.getResources().getColor(R.color.txt_black));
		} else {
			tv_last.setEnabled(true);
			tv_last.setTextColor(BootStrap.context.getResources().getColor(R.color.txt_black));
			tv_next.setEnabled(true);
			tv_next.setTextColor(BootStrap.context.getResources().getColor(R.color.txt_black));
		}
		tv_title.setText(ChapterCache.CACHE.getCurrentCharacter().getTitle());
	}
	
	private void initPopupWindow(PopupWindow popu, View view, int animaStyle) {
		popu.setContentView(view);
		popu.setWidth(ScreenUtils.getScreenWidth());
		popu.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		popu.setFocusable(true);
		popu.setOutsideTouchable(true);
		popu.setAnimationStyle(animaStyle);
		ColorDrawable dw = new ColorDrawable(0);
		popu.setBackgroundDrawable(dw);
	}
	
	@Override
	public void show() {
		if (settingWindow != null) {
			// When the navigation bar is visible, the popup is raised by its height so that it
			// sits above the bar.
			if(ScreenUtils.isNavibarShow(BootStrap.context))				
				settingWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0, ScreenUtils.getNavibarHeight(BootStrap.context));
			else
				settingWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}

	@Override
	public void hide() {
	}


	/**
	 * Runs after init(), so these day or night colours replace the grey and black text colours
	 * that update() set during init(). Later update() calls set those colours again.
	 */
	private void initBgTheme() {
		boolean flag = Setting.INSTANCE.isNightModel();
		
		ll_progress.setBackgroundResource(flag?R.drawable.shoucang_bofang_bg_night:R.drawable.shoucang_bofang_bg);
		ll_progress_chapter.setBackgroundResource(flag?R.drawable.icon_read_progress_bg_night:R.drawable.icon_read_progress_bg);
		
		int parseColor = flag ? Color.parseColor("#f7f7f7") : Color
				.parseColor("#333333");
		tv_last.setTextColor(parseColor);
		tv_next.setTextColor(parseColor);
		tv_title.setTextColor(parseColor);
	}
}
