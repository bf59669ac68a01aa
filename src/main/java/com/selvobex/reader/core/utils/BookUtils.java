/*
 * Static helpers that read chapters through DBEngine.DAO, mark them purchased, decide whether a
 * chapter must be bought, and test single lines of text.
 */
package com.selvobex.reader.core.utils;

import com.selvobex.reader.core.Chapter;
import com.selvobex.reader.core.DBEngine;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BookUtils {

	public static List<Chapter> getChapters(String bookId) {
		return DBEngine.DAO.query(Chapter.class, "bookId=?", bookId);
	}

	public static Chapter getChapter(String chapterId) {
		List<Chapter> list = DBEngine.DAO.query(Chapter.class, "chapterId=?",
				chapterId);
		// Returns an empty new Chapter rather than null when no row matches.
		return (list != null && list.size() > 0) ? list.get(0) : new Chapter();
	}

	/**
	 * Sets purchase to "1" on every chapter the query returns and writes them back. The result is
	 * updateAll's row count, or 0 when the query returns null.
	 */
	public static int updatePurchase(String chapter_ids) {
		int update_row = 0;
		List<Chapter> chapters = DBEngine.DAO.query(Chapter.class,
				"chapterId IN (?)", chapter_ids);
		if (chapters != null) {
			for (int i = 0; i < chapters.size(); i++)
				chapters.get(i).setPurchase("1");
			update_row = DBEngine.DAO.updateAll(chapters);
		}
		return update_row;
	}

	/**
	 * True only for a line longer than 3 characters whose first two characters are spaces, for
	 * example "  abc".
	 */
	public static boolean isFirstLineOfParagraph(String line) {
		return line.length() > 3 && line.charAt(0) == ' ' ? line.charAt(1) == ' '
				: false;
	}

	/**
	 * Matches if the line contains an ASCII letter. Because . does not match line terminators, a
	 * line that contains a newline gives false.
	 */
	public static boolean isContentABC(String line_str) {
		String regex = ".*[a-zA-Z]+.*";
		Matcher m = Pattern.compile(regex).matcher(line_str);
		return m.matches();
	}

	public static boolean isContentHanZi(String word_str) {
		String regex = ".*[\\u4e00-\\u9fa5]+.*";
		Matcher m = Pattern.compile(regex).matcher(word_str);
		return m.matches();
	}

	/**
	 * False for an empty line or one ending in a newline; "abc" gives true and "abc\n" gives
	 * false.
	 */
	public static boolean isLineNeedJustify(String line_str) {
		return line_str.length() != 0
				&& line_str.charAt(line_str.length() - 1) != '\n';
	}

	/**
	 * A null chapter needs buying. Otherwise a chapter needs buying when its price is above 0 and
	 * its purchase flag is not "1", for example price 5 with purchase "0".
	 */
	public static boolean isNeedBuyChapter(Chapter chapter) {
		return chapter == null
				|| chapter != null
				&& ((chapter.getPrice() > 0) && !chapter.getPurchase().equals(
						"1"));
	}
}
