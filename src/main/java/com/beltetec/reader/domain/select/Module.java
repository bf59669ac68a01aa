/*
 * Groups books under one module, with a title, a module id and a type id. It keeps two separate
 * book lists, book_details and books. No code here copies one list into the other, so each is read
 * through its own getter.
 */
package com.beltetec.reader.domain.select;

import com.beltetec.reader.domain.BaseType;
import com.beltetec.reader.newui.bean.Book;

import java.io.Serializable;
import java.util.List;

public class Module extends BaseType implements Serializable{
	/**
	 * Kept apart from books; a caller must pick the list the data was loaded into.
	 */
	private List<Book> book_details;
	private List<Book> books;
	private String title;
	private String module_id;
	private String type_id;
	
	public List<Book> getBook_details() {
		return book_details;
	}
	public void setBook_details(List<Book> book_details) {
		this.book_details = book_details;
	}
	public void setBooks(List<Book> books) {
		this.books = books;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setModule_id(String module_id) {
		this.module_id = module_id;
	}
	public void setType_id(String type_id) {
		this.type_id = type_id;
	}
	public List<Book> getBooks() {
		return books;
	}
	public String getTitle() {
		return title;
	}
	public String getModule_id() {
		return module_id;
	}
	public String getType_id() {
		return type_id;
	}

}
