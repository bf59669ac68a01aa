/*
 * Declares the reading engine's operations: opening a book at a chapter and start position,
 * drawing the current page into a Bitmap, and turning pages with a BookStatus result. It also
 * covers reloading chapters and adjusting text, spacing, margins, theme and battery display.
 * ReadController implements it by forwarding each call to a Page.
 */
package com.selvobex.reader.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public interface Controller {
	public void init();
	public void addOnReadStateChangeListener(OnReadStateChangeListener listener); 
	public boolean openBook(String bookId, int index, int startPos);
	public void onDraw(Bitmap bitmap);
	public BookStatus prePage();
	public BookStatus nextPage();
	public void cancelPage();
	public void reloadChapter(int chapter);
	public void loadingFail();
	//============配置设置属性
	public void setTextFont(int size);
	public void setTextColor(int color, int titleColor);
	public void setTypeface(int index);
	public void setBattery(int persent);
	public void setLineSpace(int row, int l, int r);
	public void setTheme(Bitmap bitmap);
	//===============页面边距设置
	public void setMarginWidth(int px);
	public void setMarginHeight(int px);
	//===============自动购买
	public void updateAutoBuy(Canvas canvas, int buyStatus);
}
