package com.selvobex.reader.core;

import java.util.Vector;

/**
 * One chapter of a book, stored by DBEngine per bookId. price is in reading coins and purchase is
 * "1" once the chapter is bought. lines holds the wrapped lines of the page on screen, filled by
 * Page; it and the directory's selection mark are not stored.
 */
public class Chapter {

	private int id;
	private String bookId;
	private String chapterId;
	private String title;
	private int price;
	private String purchase = "0";
	private int today_free;
	private transient Vector<String> lines = new Vector<String>();
	private transient boolean selected;

	public Chapter() {
	}

	public void setBookId(String bookId) {
		this.bookId = bookId;
	}

	public String getChapterId() {
		return chapterId;
	}

	public void setChapterId(String chapterId) {
		this.chapterId = chapterId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public String getPurchase() {
		return purchase;
	}

	public void setPurchase(String purchase) {
		this.purchase = purchase;
	}

	public int getToday_free() {
		return today_free;
	}

	public void setToday_free(int today_free) {
		this.today_free = today_free;
	}

	public Vector<String> getLines() {
		return lines;
	}

	public void setLines(Vector<String> lines) {
		this.lines = lines;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
