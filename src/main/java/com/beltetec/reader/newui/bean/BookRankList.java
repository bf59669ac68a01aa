/*
 * Carries one page of a ranking response: the current and total page numbers, a list of authors
 * and a list of ranked books. The type, rankType and rankPrefix labels are set by the caller
 * through the constructors or setters. Both lists start empty, so a fresh instance can be read
 * without null checks.
 */
package com.beltetec.reader.newui.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜
 */

public class BookRankList extends BaseResopnse {
    private int curr_page;
    private int total_page;
    /**
     * Both lists are initialized here, so getList and getBooks return an empty, non-null list
     * unless a setter replaces it with null.
     */
    private List<Author> list = new ArrayList<>();
    private List<BookRank> books = new ArrayList<>();

    /**
     * Only the constructors and setters assign these three labels, so a no-argument instance
     * leaves type at 0 and both strings null.
     */
    private int type;
    private String rankType;
    private String rankPrefix;

    public BookRankList() {
    }

    public BookRankList(int type) {
        this.type = type;
    }

    /**
     * Pre-labels a ranking. Page numbers stay 0 and both lists keep their empty defaults.
     */
    public BookRankList(int type, String rankType, String rankPrefix) {
        this.type = type;
        this.rankType = rankType;
        this.rankPrefix = rankPrefix;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCurr_page() {
        return curr_page;
    }

    public void setCurr_page(int curr_page) {
        this.curr_page = curr_page;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public List<Author> getList() {
        return list;
    }

    public void setList(List<Author> list) {
        this.list = list;
    }

    public List<BookRank> getBooks() {
        return books;
    }

    public void setBooks(List<BookRank> books) {
        this.books = books;
    }

    public String getRankType() {
        return rankType;
    }

    public void setRankType(String rankType) {
        this.rankType = rankType;
    }

    public String getRankPrefix() {
        return rankPrefix;
    }

    public void setRankPrefix(String rankPrefix) {
        this.rankPrefix = rankPrefix;
    }
}
