/*
 * One search keyword record. id has no getter or setter in this class, and the no-argument
 * constructor leaves searchKey null.
 */
package com.beltetec.reader.newui.bean;

/**
 * 搜索历史，存在 DBEngine 中，id 自增
 */
public class SearchHistory {
    private long id;
    private String searchKey;

    public SearchHistory() {
    }

    public SearchHistory(String searchKey) {
        this.searchKey = searchKey;
    }

    public String getSearchKey() {
        return searchKey;
    }
}
