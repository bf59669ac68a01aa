/*
 * Carries the same book fields as Bookclass.Books plus rank_point. The difference is that book_id
 * is a String here but an int there.
 */
package com.beltetec.reader.newui.bean;

import java.util.List;

/**
 * 排行榜中的书，rank_point 是上榜的数值
 */
public class BookRank {
    private String book_id;
    private String book_name;
    private String author;
    private String cover;
    private String detail;
    private String category;
    private String sub_category;
    private List<String> tags;
    private int words;
    private int end_type;
    private int rank_point;

    public String getBook_id() {
        return book_id;
    }

    public String getBook_name() {
        return book_name;
    }

    public String getAuthor() {
        return author;
    }

    public String getCover() {
        return cover;
    }

    public String getDetail() {
        return detail;
    }

    public String getCategory() {
        return category;
    }

    public String getSub_category() {
        return sub_category;
    }

    public List<String> getTags() {
        return tags;
    }

    public int getWords() {
        return words;
    }

    public int getEnd_type() {
        return end_type;
    }

    public int getRank_point() {
        return rank_point;
    }
}
