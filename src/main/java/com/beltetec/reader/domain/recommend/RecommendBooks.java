/*
 * Holds one recommend-page module: an id string, a title, a long timestamp and a book list. All of
 * them are read-only, and getBooks returns the list field itself.
 */
package com.beltetec.reader.domain.recommend;

import com.beltetec.reader.newui.bean.Book;
import java.util.List;

/**
 * 推荐页的一个书籍模块
 */
public class RecommendBooks {
    private String type_id;
    private String title;
    private long timestamp;
    private List<Book> books;

    public String getType_id() {
        return type_id;
    }

    public String getTitle() {
        return title;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public List<Book> getBooks() {
        return books;
    }
}
