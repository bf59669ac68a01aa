/*
 * Callbacks the reading engine sends to the UI about page and chapter changes, loading failures,
 * book boundaries, purchases, taps, and ReaderAction requests passed to onAction.
 */
package com.selvobex.reader.core;

/**
 * 阅读状态变化监听器
 */
public interface OnReadStateChangeListener {
	void onPageChanged(int curPage, int pageCount);
	void onLoadingChapter(int chapter);
	void onChapterChanged(int chapter);
	void onLoadChapterFailure(int chapter, String msg);
	void onFirstPage();
	void onLastPage();
	void onBuyChapter(int index);
	void onFlip();
	void onCenterClick();
	void onJumpToChapter(int chapter);
	public enum ReaderAction {
		BUY_CHAPTER,
		TO_CHARGE,
		USE_CARD,
		SHARE_BOOK
	}
	void onAction(ReaderAction action);
}
