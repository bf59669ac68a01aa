/*
 * Tracks each saved chapter file in the database with its save time, and removes files older than
 * three days. addCache records a file when it is written; check() later walks all records and
 * deletes stale files together with their records.
 */
package com.selvobex.reader.core.finals;

import com.selvobex.reader.core.DBEngine;
import com.selvobex.reader.core.pojo.BookCache;

import java.io.File;
import java.util.List;

public class ChapterCacheCheckManager {
	
	private static final ChapterCacheCheckManager INSTANCE = new ChapterCacheCheckManager();
	
	/**
	 * Three days in milliseconds: 1000 × 60 × 60 × 24 × 3 = 259,200,000, which fits in an int.
	 */
	private final static long time_out = 1000 * 60 * 60 * 24 * 3; // 章节文件缓存有效期：3天

	/**
	 * 清理过期的章节文件
	 */
	public void check(){
		
		List<BookCache> books = (List<BookCache>)DBEngine.DAO.queryAll(BookCache.class);
		if(books != null){
			// An exception ends the whole loop; the remaining records wait for the next check.
			try {
				for(BookCache book : books){
					
					if(System.currentTimeMillis() - book.getTime() > time_out){
						
						// 文件删除成功后才删除记录
						if(new File(book.getAbsolutePath()).delete()){
							DBEngine.DAO.deleteById(book);
						}
					}
				}
			} catch (Exception e){
				// 忽略清理时的异常
			}
		}
	}
	
	public void addCache(String bookId, String chapter, String absolutePath){
		
		BookCache cache = new BookCache(bookId, chapter, absolutePath, System.currentTimeMillis());
		DBEngine.DAO.save(cache);
	}
	
	public static ChapterCacheCheckManager getInstance(){
		return INSTANCE;
	}
}
