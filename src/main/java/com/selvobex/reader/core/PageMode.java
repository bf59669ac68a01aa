package com.selvobex.reader.core;

/**
 * Page-turn modes. Only the first three carry labels.
 */
public enum PageMode {
	SIMULATION, //模拟
	COVER,		//覆盖
	SLIDE,		//滑动
	NONE,
	SCROLL
}
