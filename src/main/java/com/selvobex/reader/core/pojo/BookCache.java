package com.selvobex.reader.core.pojo;

/**
 * A cached chapter file and when it was written, so ChapterCacheCheckManager can delete old files.
 */
public class BookCache {

	private int id;
	private String bookId;
	private String chapter;
	private String absolutePath;
	private long time;

	public BookCache(String bookId, String chapter, String absolutePath, long time) {
		this.bookId = bookId;
		this.chapter = chapter;
		this.absolutePath = absolutePath;
		this.time = time;
	}

	public String getAbsolutePath() {
		return absolutePath;
	}

	public long getTime() {
		return time;
	}
}
