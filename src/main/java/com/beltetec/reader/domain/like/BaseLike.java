/*
 * Describes one group on the recommendation page: a type id, a title and description, a layout
 * type, and either books or posters. Title and description start as empty strings, while books
 * stays null until setBooks is called.
 */
package com.beltetec.reader.domain.like;

import com.beltetec.reader.domain.select.Poster;
import com.beltetec.reader.newui.bean.Book;
import java.util.ArrayList;
import java.util.List;

/**
 * 猜你喜欢页的一组：书籍模块或按标题分组的广告。likeType 选行布局：0 横向广告，1 竖排，2 混排
 */
public class BaseLike {
    private int type_id;
    private String likeTitle = "";
    private String likeDesc = "";
    private int likeType;
    private int size;
    private List<Book> books;
    /**
     * It has no setter, so this list starts empty and is filled only through the list getPosters
     * returns, which is therefore never null.
     */
    private List<Poster> posters = new ArrayList<>();

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public String getLikeTitle() {
        return likeTitle;
    }

    public void setLikeTitle(String likeTitle) {
        this.likeTitle = likeTitle;
    }

    public String getLikeDesc() {
        return likeDesc;
    }

    public void setLikeDesc(String likeDesc) {
        this.likeDesc = likeDesc;
    }

    public int getLikeType() {
        return likeType;
    }

    public void setLikeType(int likeType) {
        this.likeType = likeType;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public List<Book> getBooks() {
        return books;
    }

    public void setBooks(List<Book> books) {
        this.books = books;
    }

    public List<Poster> getPosters() {
        return posters;
    }
}
