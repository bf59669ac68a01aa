package com.beltetec.reader.config;

/**
 * Colours the code sets directly (ARGB ints for setTextColor, setBackgroundColor, Paint.setColor).
 * They follow res/values/colors.xml where a resource of the same role exists.
 */
public class Constants {

	/** 主色调 (color_main_frame) */
	public static final int COLOR_MAIN_FRAME = 0xFF4A90E2;
	/** Shadow of a switch that is on: the main colour, darker. */
	public static final int COLOR_SWITCH_SHADOW = 0xFF3A78C2;
	public static final int COLOR_WHITE = 0xFFFFFFFF;
	public static final int COLOR_TRANSPARENT = 0x00000000;
	public static final int COLOR_TEXT_BLACK = 0xFF333333;
	public static final int COLOR_TEXT_GRAY = 0xFF999999;
	/** 书籍标签文字 */
	public static final int COLOR_TAG = 0xFFF5A623;
	public static final int COLOR_LINE = 0xFFE0E0E0;
	public static final int COLOR_BG_GRAY_LIGHTER = 0xFFF2F2F2;
	/** 阅读页面板：日间/夜间背景与文字 */
	public static final int COLOR_BG_READ_DAY = 0xFFFFFFFF;
	public static final int COLOR_BG_READ_NIGHT = 0xFF1E1E1E;
	public static final int COLOR_TEXT_READ_DAY = 0xFF333333;
	public static final int COLOR_TEXT_READ_NIGHT = 0xFF8A8A8A;
}
