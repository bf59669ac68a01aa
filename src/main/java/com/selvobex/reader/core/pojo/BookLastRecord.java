package com.selvobex.reader.core.pojo;

/**
 * Where a book was last read: a 1-based chapter and the page inside it. Stored by DBEngine, one row
 * per bookId.
 */
public class BookLastRecord {

	private int id;
	private String bookId;
	private int chapter;
	private int curPage;

	public BookLastRecord(String bookId, int chapter, int curPage) {
		this.bookId = bookId;
		this.chapter = chapter;
		this.curPage = curPage;
	}

	public String getBookId() {
		return bookId;
	}

	public int getChapter() {
		return chapter;
	}

	public void setChapter(int chapter) {
		this.chapter = chapter;
	}

	public int getCurPage() {
		return curPage;
	}
}
