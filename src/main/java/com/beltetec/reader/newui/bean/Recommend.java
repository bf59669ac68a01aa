/*
 * Describes one recommend page module: its view type, type id, title and the book, ad, book-list
 * and review lists it may carry, all read-only.
 */
package com.beltetec.reader.newui.bean;

import com.beltetec.reader.domain.select.Poster;
import java.util.List;

/**
 * 推荐页的一个模块，view_type 决定它的样式
 */
public class Recommend {
    private int view_type;
    private int type_id;
    private String title;
    private List<Book> books;
    private List<Poster> ads;
    private List<BookList> booklists;
    private List<BookReview> reviews;
    /**
     * 模块下面是否显示分割线，只在本地使用
     */
    private boolean showline = true;

    /**
     * Leaves view_type at 0 along with every other default.
     */
    public Recommend() {
    }

    /**
     * Sets only the view type; every list stays null and showline stays true.
     */
    public Recommend(int view_type) {
        this.view_type = view_type;
    }

    public int getView_type() {
        return view_type;
    }

    public int getType_id() {
        return type_id;
    }

    public String getTitle() {
        return title;
    }

    public List<Book> getBooks() {
        return books;
    }

    public List<Poster> getAds() {
        return ads;
    }

    public List<BookList> getBooklists() {
        return booklists;
    }

    public List<BookReview> getReviews() {
        return reviews;
    }

    public boolean isShowline() {
        return showline;
    }

    public void setShowline(boolean showline) {
        this.showline = showline;
    }
}
