/*
 * Contract for reader control panels: brightness, font size, theme, typeface, spacing and margin
 * setters, plus navigation to a bookmark or chapter number; AbstractPanel implements every one of
 * them.
 */
package com.selvobex.reader.core.client;

import android.app.Activity;

import com.selvobex.reader.core.pojo.BookMark;

public interface Panel {

	public void setBrightness(int brightness, Activity activity);

	public int getBrightnessMax();

	public int getCurrentBrightness();

	public void setFontSize(int sizeFont);

	public void setSkin(int skin);

	public boolean toggleNightOrDay();

	public void setTypeface(int mFontType);

	public void setLineSpace(int movedData, int topSpace, int bottomSpace);

	public void setMarginHeight(int movedData);

	public void setMarginWidth(int movedData);

	public void openBookMark(BookMark bookMark);

	public void openChapter(int chapter);
}
