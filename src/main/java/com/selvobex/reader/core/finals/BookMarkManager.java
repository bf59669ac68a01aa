/*
 * Keeps an in-memory copy of bookmarks and last-read positions, and writes every change through to
 * the database via DBEngine.DAO. load() rebuilds both maps from the database and must run before
 * queries can see stored data. saveMark, deleteMark and saveRecord update the maps first and then
 * replace the matching rows. Bookmarks are grouped by book ID plus chapter, while reading records
 * are keyed by book ID alone. The bookmark methods and load() are synchronized on the single
 * instance.
 */
package com.selvobex.reader.core.finals;

import com.selvobex.reader.core.DBEngine;
import com.selvobex.reader.core.pojo.BookLastRecord;
import com.selvobex.reader.core.pojo.BookMark;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BookMarkManager {

	/**
	 * Single shared instance; the constructor is private, so callers go through getInstance().
	 */
	private static final BookMarkManager INSTANCE = new BookMarkManager();

	/**
	 * Bookmarks grouped by daoKey(bookId, chapter); for example, book "b1" chapter 3 uses the key
	 * "b1_3".
	 */
	private Map<String, List<BookMark>> marks = new HashMap<String, List<BookMark>>();
	/**
	 * One record per book ID; a later put for the same book replaces the earlier one.
	 */
	private Map<String, BookLastRecord> lastRecord = new HashMap<String, BookLastRecord>();

	private BookMarkManager() {}
	
	public static BookMarkManager getInstance(){
		return INSTANCE;
	}

	/**
	 * 加载所有书签和阅读记录
	 */
	public synchronized void load(){

		// Clearing first means a reload drops marks already removed from the database, such as
		// after deleteAll.
		marks.clear();

		List<BookMark> daoMarks = (List<BookMark>)DBEngine.DAO.queryAll(BookMark.class);
		if(daoMarks != null && daoMarks.size() > 0){
			for(BookMark mark : daoMarks){

				List<BookMark> markList = marks.get(daoKey(mark.bookId, mark.chapter));
				if(markList == null){
					markList = new ArrayList<BookMark>();
					marks.put(daoKey(mark.bookId, mark.chapter), markList);
				}
				markList.add(mark);
			}
		}
		lastRecord.clear();

		List<BookLastRecord> daoRecords = (List<BookLastRecord>)DBEngine.DAO.queryAll(BookLastRecord.class);
		if(daoRecords != null && daoRecords.size() > 0){
			for(BookLastRecord record : daoRecords){
				// If the database holds several rows for one book, the last one read wins.
				lastRecord.put(record.getBookId(), record);
			}
		}
	}

	/**
	 * dao key = bookid_chapter
	 */
	private String daoKey(String bookId, int chapter){
		return bookId+"_"+chapter;
	}

	/**
	 * 得到某本书的书签列表
	 */
	public synchronized List<BookMark> queryMark(String bookId){

		List<BookMark> markList = new ArrayList<BookMark>();
		// Scans every key and compares the text before the first underscore with bookId; a book
		// with no marks yields an empty list, not null.
		for(String markMapKey : marks.keySet()){
			String bookid = markMapKey.split("_")[0];
			if(bookid.equals(bookId)){
				markList.addAll(marks.get(markMapKey));
			}
		}
		return markList;
	}

	/**
	 * 为书籍记录一个书签
	 */
	public synchronized boolean saveMark(String bookId, int chapter, int curPage, String desc){

		BookMark bookMark = new BookMark(bookId, chapter, desc, curPage);
		List<BookMark> markList = marks.get(daoKey(bookId, chapter));
		if(markList != null){
			// Relies on BookMark equality; a duplicate returns false without touching the
			// database.
			if(markList.contains(bookMark)){
				return false;
			}
			markList.add(bookMark);
		} else {
			markList = new ArrayList<BookMark>();
			markList.add(bookMark);
			marks.put(daoKey(bookId, chapter), markList);
		}

		// Removing any row with the same book, chapter and page before saving leaves one stored
		// row per page.
		DBEngine.DAO.delete(BookMark.class, "bookId=? and chapter=? and curPage=?", bookId, chapter, curPage);
		DBEngine.DAO.save(bookMark);
		return true;
	}

	/**
	 * 删除一个书签
	 */
	public synchronized void deleteMark(String bookId, int chapter, int startPos, int endPos){

		BookMark bookMark = new BookMark(bookId, chapter, startPos, endPos);
		List<BookMark> markList = marks.get(daoKey(bookId, chapter));
		if(markList != null){
			markList.remove(bookMark);
		}
		// The database delete runs even when the map had no list for this chapter.
		DBEngine.DAO.delete(BookMark.class, "bookId=? and chapter=? and startPos=? and endPos=?", bookId, chapter, startPos, endPos);
	}

	/**
	 * 删除某本书的所有书签
	 */
	public synchronized void deleteAll(String bookId){
		// Deletes in the database, then rebuilds both maps from it, so memory matches the stored
		// rows again.
		DBEngine.DAO.delete(BookMark.class, "bookId=?", bookId);
		load();
	}

	/**
	 * 得到某本书上次阅读的记录
	 */
	public BookLastRecord queryRecord(String bookId){

		BookLastRecord r = lastRecord.get(bookId);

		// 没有阅读记录时从第一章第一页开始
		if(r == null){
			// Default record of chapter 1, page 0; it is returned but not put in the map or saved.
			r = new BookLastRecord(bookId, 1, 0);
		}

		return r;
	}

	public boolean isFirstRead(String bookId){

		BookLastRecord r = lastRecord.get(bookId);
		return r == null;
	}

	/**
	 * 保存阅读记录
	 */
	public void saveRecord(String bookId, int chapter, int curPage){

		// Replaces the in-memory record, then deletes and re-saves the row, so the database keeps
		// one row per book.
		BookLastRecord save = new BookLastRecord(bookId, chapter, curPage);
		lastRecord.put(bookId, save);
		DBEngine.DAO.delete(BookLastRecord.class, "bookId=?", bookId);
		DBEngine.DAO.save(save);
	}
	
	public boolean isLoadRecord(){
		
		// True once at least one reading record has been loaded or saved.
		if(lastRecord.size() == 0){
			return false;
		} else {
			return true;
		}
	}
}
