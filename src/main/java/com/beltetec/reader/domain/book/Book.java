/*
 * Name and cover of a book, exposed only through getters; nothing here sets them.
 */
package com.beltetec.reader.domain.book;

/**
 * 聊天页推荐的书
 */
public class Book {
    private String book_name;
    private String cover;

    public String getBook_name() {
        return book_name;
    }

    public String getCover() {
        return cover;
    }
}
