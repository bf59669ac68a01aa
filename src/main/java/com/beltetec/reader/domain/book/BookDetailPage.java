/*
 * Holds what a book detail screen shows: a status code, the main book, two lists of other books
 * and a list of banner posters. Each field has a plain getter and setter. The banner and category
 * setters return this so calls to them can be chained, while the other setters return nothing.
 */
package com.beltetec.reader.domain.book;

import com.beltetec.reader.domain.BaseType;
import com.beltetec.reader.domain.select.Poster;
import com.beltetec.reader.newui.bean.Book;

import java.util.List;

public class BookDetailPage extends BaseType{

    private int status;
    /**
     * Recommended books and same-category books use the same Book bean as the main book.
     */
    private List<Book> rec_books;
    private Book book;
    private List<Book>category_books;

    private List<Poster>top_banner;

    public List<Poster> getTop_banner() {
        return top_banner;
    }

    public BookDetailPage setTop_banner(List<Poster> top_banner) {
        this.top_banner = top_banner;
        return this;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setRec_books(List<Book> rec_books) {
        this.rec_books = rec_books;
    }

    public void setBook(Book book) {
        this.book = book;
    }

    public int getStatus() {
        return status;
    }

    public List<Book> getRec_books() {
        return rec_books;
    }

    public Book getBook() {
        return book;
    }

    public List<Book> getCategory_books() {
        return category_books;
    }

    public BookDetailPage setCategory_books(List<Book> category_books) {
        this.category_books = category_books;
        return this;
    }
}
