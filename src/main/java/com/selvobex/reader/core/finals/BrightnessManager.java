package com.selvobex.reader.core.finals;

/**
 * Range of the reader's brightness setting. Levels run from 0 to getMax(), the scale Setting
 * stores and ScreenUtils applies to the window.
 */
public final class BrightnessManager {

	private static final BrightnessManager INSTANCE = new BrightnessManager();

	private static final int MAX = 100;

	private BrightnessManager() {}

	public static BrightnessManager getInstance() {
		return INSTANCE;
	}

	public int getMax() {
		return MAX;
	}
}
