/*
 * Keeps one process-wide record of the open book through the single constant CACHE: its chapter
 * list, its ID, its Book details and a 1-based current chapter index. Callers load the list with
 * setChapterInfos, move through it with setCurrentIndex, and read chapters with
 * getCurrentCharacter or getChapterById, which read position minus one. Lookups outside 1..size()
 * return a new empty Chapter instead of null. onDestory drops the list and the book but keeps
 * bookId and currentIndex.
 */
package com.selvobex.reader.core;

import android.util.Log;

import com.beltetec.reader.newui.bean.Book;

import java.util.List;

public enum ChapterCache {
	CACHE;
	/*记录当前的读取的章节位置*/
	private int currentIndex = 1;
	private List<Chapter> chapters;
	private String bookId;
	
	//===================书籍信息
	private Book book;

	/**
	 * 该书所拥有的所有章节数
	 * @return
	 */
	public int size() {
		return chapters == null ? 0 : chapters.size();
	}
	
	public int getCurrentIndex() {
		Log.d("currentIndex", "currentIndex = " + currentIndex);
		return currentIndex;
	}

	public void setCurrentIndex(int currentIndex) {
		// Only 1..size() is accepted, so with a 5-chapter list both 0 and 6 leave the index
		// unchanged; nothing is accepted while chapters is null.
		if (currentIndex > 0 && chapters != null && chapters.size() > currentIndex - 1) {
			this.currentIndex = currentIndex;
		}
	}
	
	/**
	 * 获取当前所在的章节
	 * @return
	 */
	public Chapter getCurrentCharacter() {
		if (null != chapters && currentIndex > 0 && currentIndex <= size()) {
			return chapters.get(currentIndex - 1);
		}
		
		return new Chapter();
	}
	
	/**
	 * 获取指定章节的信息
	 * 
	 * @param chapterId
	 * @return
	 */
	public Chapter getChapterById(int chapterId) {
		if (null != chapters && chapterId > 0 && chapterId <= size()) {
			return chapters.get(chapterId - 1);
		}
		
		return new Chapter();
	}
	
	/**
	 * 设置当前所有章节信息
	 * 
	 * @param bookId
	 * @param chapters
	 * @param currentChapterIndex
	 */
	public void setChapterInfos(String bookId, List<Chapter> chapters, int currentChapterIndex) {
		this.bookId = bookId;
		this.chapters = chapters;
		// Unlike setCurrentIndex, this stores the index without a range check.
		this.currentIndex = currentChapterIndex;
	}
	
	/**
	 * 设置当前所有章节信息
	 * @param bookId
	 * @param chapters
	 */
	public void setChapterInfos(String bookId, List<Chapter> chapters) {
		// The current chapter is read from the old list before that list is replaced, so its ID
		// can be looked up in the new one. For example, index 3 whose chapter ID sits at position
		// 0 of the new list becomes index 1. An ID that is not found falls back to 1, and an empty
		// ID leaves the index alone.
		Chapter ch = getCurrentCharacter();
		int cur = 1;
		if (ch.getChapterId() != null && ch.getChapterId().length() > 0) {
			for (int i = 0; i < chapters.size(); i++) {
				if (ch.getChapterId().equals(chapters.get(i).getChapterId())) {
					cur = i + 1;
					break;
				}
			}
			currentIndex = cur;
		}
		this.bookId = bookId;
		this.chapters = chapters;
	}
	
	public void setBookId(String bookId) {
		this.bookId = bookId;
	}
	/**
	 * 获取当前所读的书籍ID
	 * @return
	 */
	public String getBookId() {
		return bookId;
	}
	
	/**
	 * 设置当前章节信息
	 * @param chapter
	 */
	public void setCurrentChapter(Chapter chapter){
		if (chapter != null) {
			chapters.set(currentIndex-1, chapter);
		}
	}
	
	/**
	 * 获取该书的所有章节信息
	 * @return
	 */
	public List<Chapter> getChapters() {
		return chapters;
	}
	

	/**
	 * 获取该书籍的信息
	 * @return
	 */
	public Book getBook() {
		return book;
	}
	/**
	 * 设置当前的信息
	 * @param book
	 */
	public void setBook(Book book) {
		this.book = book;
	}
	/**
	 * 释放资源
	 */
	public void onDestory(){
		chapters = null;
		book = null;
	}
}
