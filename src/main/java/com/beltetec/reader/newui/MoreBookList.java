/*
 * Holds the total page count and the books of one page on top of the fields of BaseResopnse.
 */
package com.beltetec.reader.newui;

import com.beltetec.reader.newui.bean.BaseResopnse;
import com.beltetec.reader.newui.bean.Book;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多书籍 (funid 150): one page of books of a type.
 */
public class MoreBookList extends BaseResopnse {
    private int total_page;
    /**
     * Starts as an empty list, so getBooks returns null only after setBooks(null).
     */
    private List<Book> books = new ArrayList<>();

    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public List<Book> getBooks() {
        return books;
    }

    public void setBooks(List<Book> books) {
        this.books = books;
    }
}
