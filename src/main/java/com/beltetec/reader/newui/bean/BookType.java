/*
 * Response for one category: a global type string, the books it contains and its subcategories,
 * both listed with nested classes of Bookclass.
 */
package com.beltetec.reader.newui.bean;

import java.util.List;

/**
 * 分类
 */

public class BookType extends BaseResopnse {
    private String global_type;
    /**
     * Unlike BookRankList, neither list here is initialized, so both getters return null until a
     * setter runs.
     */
    private List<Bookclass.Books> books;//基本信息
    private List<Bookclass.Category> category;//子分类

    public String getGlobal_type() {
        return global_type;
    }

    public void setGlobal_type(String global_type) {
        this.global_type = global_type;
    }

    public List<Bookclass.Books> getBooks() {
        return books;
    }

    public void setBooks(List<Bookclass.Books> books) {
        this.books = books;
    }

    public List<Bookclass.Category> getCategory() {
        return category;
    }

    public void setCategory(List<Bookclass.Category> category) {
        this.category = category;
    }
}
