package com.selvobex.reader.core.finals;

import android.graphics.Bitmap;
import android.widget.RelativeLayout;

/**
 * Reader themes: 0 to 3 are the day papers shown as rl_t1 to rl_t4 in the settings panel, and 5
 * is night. Any other value falls back to the default paper, theme 3.
 */
public final class ThemeManager {

	public static final int THEME_NIGHT = 5;

	/** Paper colours of themes 0 to 3. */
	private static final int[] COLORS = {0xFFFFFFFF, 0xFFF6EDD5, 0xFFCCE8CF, 0xFFF3EAD8};

	private static final int COLOR_NIGHT = 0xFF1E1E1E;

	private ThemeManager() {}

	public static int getThemeColor(int theme) {
		if (theme == THEME_NIGHT) {
			return COLOR_NIGHT;
		}
		return theme >= 0 && theme < COLORS.length ? COLORS[theme] : COLORS[3];
	}

	/**
	 * The page background of a theme. It is a small solid tile; Page scales it over the page.
	 */
	public static Bitmap getThemeBitmap(int theme) {
		Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.RGB_565);
		bitmap.eraseColor(getThemeColor(theme));
		return bitmap;
	}

	/**
	 * The theme in force: night while night mode is on, otherwise the stored day theme.
	 */
	public static int currentTheme() {
		return Setting.INSTANCE.isNightModel() ? THEME_NIGHT : Setting.INSTANCE.getTheme();
	}

	public static void setReaderTheme(int theme, RelativeLayout container) {
		container.setBackgroundColor(getThemeColor(theme));
	}
}
