package com.selvobex.reader.core;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.selvobex.reader.core.finals.ThemeManager;

/**
 * The page background: a bitmap that Page stretches over getBgRect(), sized to the screen.
 */
public class Backgroud {

	private Bitmap bgBitmap;
	private int bgWidth;
	private int bgHeight;
	private Rect bgRect = new Rect();

	/**
	 * Sizes the background and loads the bitmap of the theme in force.
	 */
	public void init(int width, int height) {
		bgWidth = width;
		bgHeight = height;
		bgRect.set(0, 0, width, height);
		bgBitmap = ThemeManager.getThemeBitmap(ThemeManager.currentTheme());
	}

	public Bitmap getBgBitmap() {
		return bgBitmap;
	}

	public void setBgBitmap(Bitmap bgBitmap) {
		this.bgBitmap = bgBitmap;
	}

	public int getBgWidth() {
		return bgWidth;
	}

	public int getBgHeight() {
		return bgHeight;
	}

	public Rect getBgRect() {
		return bgRect;
	}
}
