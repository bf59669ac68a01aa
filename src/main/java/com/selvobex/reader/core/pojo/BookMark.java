package com.selvobex.reader.core.pojo;

/**
 * A bookmark on one page of a chapter, stored by DBEngine. A mark made on a page spans that page,
 * so startPos and endPos both hold the page index, and two marks are equal when book, chapter and
 * span match.
 */
public class BookMark {

	private int id;
	public String bookId;
	public int chapter;
	private int curPage;
	public int startPos;
	public int endPos;
	private String description;

	public BookMark(String bookId, int chapter, String description, int curPage) {
		this(bookId, chapter, curPage, curPage);
		this.description = description;
	}

	public BookMark(String bookId, int chapter, int startPos, int endPos) {
		this.bookId = bookId;
		this.chapter = chapter;
		this.startPos = startPos;
		this.endPos = endPos;
		this.curPage = startPos;
	}

	public String getBookId() {
		return bookId;
	}

	public int getChapter() {
		return chapter;
	}

	public int getCurPage() {
		return curPage;
	}

	public String getDescription() {
		return description;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof BookMark)) {
			return false;
		}
		BookMark m = (BookMark) o;
		return chapter == m.chapter && startPos == m.startPos && endPos == m.endPos
				&& (bookId == null ? m.bookId == null : bookId.equals(m.bookId));
	}

	@Override
	public int hashCode() {
		return ((bookId == null ? 0 : bookId.hashCode()) * 31 + chapter) * 31 + startPos;
	}
}
