/*
 * Stores chapter text as UTF-8 files at ROOT/bookId/c<chapterId>.txt on external storage, and
 * reports whether a usable copy exists. Each operation has a String overload that takes a chapter
 * ID directly, and an int overload that takes a 1-based chapter index. getChapterId maps that
 * index to an ID through ChapterCache.CACHE, so the int forms depend on that cache being filled. A
 * successful save registers the file with ChapterCacheCheckManager for expiry, and hasCached
 * deletes files whose content is unusable.
 */
package com.selvobex.reader.core.finals;

import android.os.Environment;

import com.selvobex.reader.core.Chapter;
import com.selvobex.reader.core.ChapterCache;
import com.selvobex.reader.core.SystemTool;
import com.beltetec.reader.util.FileUtils;
import com.beltetec.reader.util.ReaderUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class ChapterSaveManager {
	
	/**
	 * Root folder of the cache; each book gets its own subfolder named by book ID.
	 */
	public static final String ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() 
			+ File.separator
			+ SystemTool.getPackageName()
			+ File.separator
			+ "chapters_cache";
	
	public static final String CHARSET = "UTF-8";
	
	public static File getChaperFile(String bookId, String chaper) {
		
		File file = new File(ROOT+ File.separator + bookId + File.separator + addPrefix(chaper)+".txt");
		// Returns null for a missing or zero-length file, so callers receive only files that have
		// content.
		return file != null && file.exists() && file.length() > 0 ? file : null;
	}
	public static File getChaperFile(String bookId, int chaper) {
		
		File file = new File(ROOT+ File.separator + bookId + File.separator + addPrefix(chaper)+".txt");
		return file != null && file.exists() && file.length() > 0 ? file : null;
	}
	
	/**
	 * 删除章节缓存文件
	 */
	public static void deleteChapter(String chaper, String bookId) {
		
		File file = new File(ROOT+ File.separator + bookId + File.separator + addPrefix(chaper)+".txt");
		if(file != null){
			file.delete();
		}
	}
	/**
	 * 删除章节缓存文件
	 */
	public static void deleteChapter(int chapter, String bookId) {
		
		File file = new File(ROOT+ File.separator + bookId + File.separator + addPrefix(chapter)+".txt");
		if(file != null){
			file.delete();
		}
	}
	/*
	 * 根据路径删除文件
	 */
	public static void deleteFileByPath(String path) {
		File file=new File(path); 
		if(file != null){
			file.delete();
		}
	} 
	public static String getChapterPath(String bookId, String chaper){
		return ROOT+ File.separator + bookId + File.separator + addPrefix(chaper)+".txt";
	}
	public static String getChapterPath(String bookId, int chaper){
		return ROOT+ File.separator + bookId + File.separator + addPrefix(chaper)+".txt";
	}
	
	public static String addPrefix(String s){
		return "c"+s;
	}
	/**
	 * Index form; for example, index 2 becomes "c" plus the ID of the second cached chapter.
	 */
	public static String addPrefix(int i){
		return "c"+getChapterId(i);
	}
	
	public static String getChapterId(int chapter){
		
		String result;
		// 从章节缓存取章节ID，超出范围时取最后一章
		if(ChapterCache.CACHE.getChapters() != null && ChapterCache.CACHE.size() > 0 && chapter > 0){
			
			if(chapter <= ChapterCache.CACHE.size()){
				result = ((Chapter) ChapterCache.CACHE.getChapters().get(chapter - 1)).getChapterId();
			} else {
				result = ((Chapter) ChapterCache.CACHE.getChapters().get(ChapterCache.CACHE.getChapters().size() - 1)).getChapterId();
			}
			
		} else {
			
			// 章节缓存为空或章节号无效
			result = "00";
		}
		
		return result;
	}
	
	public static boolean hasCached(String bookId, String chaper) {
		
		String path = ROOT + File.separator + bookId + File.separator + addPrefix(chaper)+".txt";
		return hasCached(path);
	}
	
	public static boolean hasCached(String bookId, int chapter) {
		
		String path = ROOT + File.separator + bookId + File.separator + addPrefix(chapter)+".txt";
		return hasCached(path);
	}
	
	private static boolean hasCached(String path) {
		
		boolean result;
		
		File file = new File(path);
		// Only non-empty files are read, and their content is checked before the file counts as
		// cached.
		if(file.exists() && file.length() > 0){
			
			String content = ReaderUtils.loadLocalChapter(path);
			// Null content, empty text or either of two fixed strings counts as unusable; the file
			// is deleted, so later calls also return false until a new save.
			if(content == null || content.isEmpty() 
					|| content.equals("B28Saa26VIwUysqNjmc0yGhjZYAmB1S9NZ1cZUqMYQ+I8W2x0yvkN5Ynj0xSphoSFDf2oBmLPJ503qoBwqUFmOXenr5GPMFINSsTS6Iz94Q=") 
					|| content.equals("0480M6sBh1t0WD7ZwBtM3j+2hvIORPjFTAVrNhyNfTisUB39oHMkc1+joRCdZS+Z")){ 
				
				deleteFileByPath(path);
				result = false;
			} else {
				result = true;
			}
		} else {
			result = false;
		}
		return result;
	}
	
	public static long getCacheSize(){
		// Total size of everything under ROOT, as computed by FileUtils.getFilesSize.
		return FileUtils.getFilesSize(new File(ROOT));
	}
	
	public static void deleteAll(){
		// Empties ROOT but leaves the ROOT folder itself in place.
		delAllFile(ROOT);
	}

	/**删除指定文件夹及其中所有内容
	 * @param folderPath 文件夹完整绝对路径
	 */
	public static  void delFolder(String folderPath) {
		try {
			// File.delete removes only an empty folder, so its contents are cleared first.
			delAllFile(folderPath); //删除完里面所有内容
			String filePath = folderPath;
			filePath = filePath.toString();
			File myFilePath = new File(filePath);
			myFilePath.delete(); //删除空文件夹
		} catch (Exception e) {
			e.printStackTrace(); 
		}
	}

	/**删除指定文件夹下所有文件或删除指定文件
	 * @param path 文件夹完整绝对路径
	 */
	public static  boolean delAllFile(String path) {
		// Returns true when a single file was deleted or at least one subfolder was handled;
		// deleting only plain files inside a folder leaves it false.
		boolean flag = false;
		File file = new File(path);
		if (!file.exists()) {
			return flag;
		}
		if (!file.isDirectory()) { // 不是文件夹则直接删除文件
			if (file.isFile()) {
				file.delete();
				flag = true;
			}
		} else {
			// file.list() returns bare names, so each one is joined to path, adding a separator
			// unless path already ends with one.
			String[] tempList = file.list();
			File temp = null;
			// 如果是文件夹则删除文件夹里所有内容
			for (int i = 0; i < tempList.length; i++) {
				if (path.endsWith(File.separator)) {
					temp = new File(path + tempList[i]);
				} else {
					temp = new File(path + File.separator + tempList[i]);
				}
				if (temp.isFile()) {
					temp.delete();
				}
				// Subfolders recurse: delAllFile empties them, then delFolder removes them.
				if (temp.isDirectory()) {
					//删除指定指定文件夹下所有文件或删除指定文件
					delAllFile(path + "/" + tempList[i]); 
					delFolder(path + "/" + tempList[i]);// 再删除空文件夹
					flag = true;
				}
			}
		}
		return flag;
	}

	public static String saveChaperFile(String bookId, String chaper, String content) {
		
		String result = null;
		
		// Return contract: an empty string means nothing was written, null means success, and any
		// other value is an error message.
		if(bookId == null || content == null || content.isEmpty()){
			return "";
		}
		
		// The text length must stay at least 1024 below the free space reported by SystemTool.
		if(content.length() > SystemTool.getSDFreeSizeByte() - 1024){ // 保证有1KB的自由空间，防止写时溢出异常
			return "存储卡空间不足！";
		}
		
		File file = new File(ROOT + File.separator + bookId + File.separator + addPrefix(chaper)+".txt");
		if (!file.exists()) {
			// Creates the book folder on the first save for that book.
			if(!file.getParentFile().exists() || !file.getParentFile().isDirectory()){
				file.getParentFile().mkdirs();
			}
			if(!file.exists()){
				try {
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
					// The write below still runs; if it also fails, its message replaces this one.
					result = "没有写存储卡的权限！";
				}
			}
		} else {
			// Files of 10 bytes or less are kept, and opening a FileOutputStream on them truncates
			// them anyway.
			if(file.length() > 10) { // 已存在的旧文件先删除
				file.delete();
			}
		}
		BufferedWriter bufferedWriter = null;
		try {
			bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), CHARSET));
			bufferedWriter.write(content);
			bufferedWriter.flush();
			// Registered only after the content is flushed, so a failed write leaves no expiry
			// record.
			ChapterCacheCheckManager.getInstance().addCache(bookId, chaper, file.getAbsolutePath());
		} catch (IOException e) {
			e.printStackTrace();
			result = "文件写入失败！";
		} finally {
			
			if(bufferedWriter != null){
				try {
					bufferedWriter.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}
	
	/**
	 * Same steps as the String form, but the file name and the cache record use the chapter ID
	 * looked up from the index.
	 */
	public static String saveChaperFile(String bookId, int chapter, String content) {
		
		String result = null;
		
		if(bookId == null || content == null || content.isEmpty()){
			return "";
		}
		
		if(content.length() > SystemTool.getSDFreeSizeByte() - 1024){ // 保证有1KB的自由空间，防止写时溢出异常
			return "存储卡空间不足！";
		}
		
		File file = new File(ROOT + File.separator + bookId + File.separator + addPrefix(chapter)+".txt");
		if (!file.exists()) {
			if(!file.getParentFile().exists() || !file.getParentFile().isDirectory()){
				file.getParentFile().mkdirs();
			}
			if(!file.exists()){
				try {
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
					result = "没有写存储卡的权限！";
				}
			}
		} else {
			if(file.length() > 10) { // 已存在的旧文件先删除
				file.delete();
			}
		}
		BufferedWriter bufferedWriter = null;
		try {
			bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), CHARSET));
			bufferedWriter.write(content);
			bufferedWriter.flush();
			// Records the resolved chapter ID rather than the index, matching the name used in the
			// file path.
			ChapterCacheCheckManager.getInstance().addCache(bookId, getChapterId(chapter), file.getAbsolutePath());
		} catch (IOException e) {
			e.printStackTrace();
			result = "文件写入失败！";
		} finally {
			
			if(bufferedWriter != null){
				try {
					bufferedWriter.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}
}
