/*
 * Implements Controller by forwarding each call to a single Page, which init builds with a
 * screen-sized Backgroud, the context and the listener. openBook and loadingFail build the Page on
 * demand. Other calls do nothing before the Page exists, and page turns then report a chapter load
 * failure status.
 */
package com.selvobex.reader.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.selvobex.reader.core.utils.ScreenUtils;

public class ReadController implements Controller {
	
	private Context context;
	private Page page;
	private Backgroud backgroud;
	private OnReadStateChangeListener listener;
	public ReadController(Context context){
		if (context == null) {
			throw new NullPointerException("context is null ");
		}
		this.context = context;
		backgroud = new Backgroud();
	}

	@Override
	public void addOnReadStateChangeListener(OnReadStateChangeListener listener) {
		// Page receives the listener only when it is built, so this must be called before init or
		// openBook. A listener set afterwards never reaches Page.
		this.listener  = listener;
	}

	@Override
	public void init() {
		// Calling init again resizes the background to the screen but keeps the existing Page.
		backgroud.init(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
		
		if (page == null) {
			page = new Page(backgroud, context,listener);
		}
	}

	@Override
	public boolean openBook(String bookId, int index, int startPos) {
		if (page == null) {
			init();
		}
		return page.openBook(bookId, index, startPos);
	}

	
	@Override
	@SuppressLint("WrongCall")
	public void onDraw(Bitmap bitmap){
		if(page != null && bitmap != null){
			page.onDraw(bitmap);
		}
	}

	@Override
	public BookStatus prePage() {
		return page != null ? page.prePage() : BookStatus.PRE_CHAPTER_LOAD_FAILURE;
	}

	@Override
	public BookStatus nextPage() {
		return page != null ? page.nextPage() : BookStatus.NEXT_CHAPTER_LOAD_FAILURE;
	}
	
	@Override
	public void updateAutoBuy(Canvas canvas, int buyStatus){
		if (page != null) {
			page.updateAutoBuy(canvas, buyStatus);
		}
	}

	@Override
	public void cancelPage() {
		if (page != null) {
			page.cancelPage();
		}
	}

	@Override
	public void reloadChapter(int chapter) {
		if (page != null) {
			page.reloadChapter(chapter);
		}
	}

	@Override
	public void loadingFail() {
		if (page == null) {
			init();
		}
		page.loadingFail();
	}

	@Override
	public void setTextFont(int size) {
		if (page != null) {
			page.setTextFont(size);
		}
	}

	@Override
	public void setTextColor(int color, int titleColor) {
		if (page != null) {
			page.setTextColor(color, titleColor);
		}
		
	}

	@Override
	public void setBattery(int persent) {
		// Any exception from Page while it updates the battery level is printed and not passed on
		// to the caller.
		try {
			if (page != null) {
				page.setBattery(persent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void setLineSpace(int lineSpace, int l, int r) {
		if (page != null) {
			this.page.setLineSpace(lineSpace, l, r);
		}
	}

	@Override
	public void setMarginHeight(int px) {
		if (page != null) {
			page.setMarginHeight(px);
		}
	}

	@Override
	public void setMarginWidth(int px) {
		if (page != null) {
			page.setMarginWidth(px);
		}
	}

	@Override
	public void setTheme(Bitmap bitmap) {
		// A theme set before the Page exists is dropped, not stored for later.
		if (bitmap != null && page != null && backgroud != null) {
			backgroud.setBgBitmap(bitmap);
			page.convertBetteryBitmap();
		}
	}

	@Override
	public void setTypeface(int index) {
		if (page != null) {
			page.setTypeface(index);
		}
	}
}
