/*
 * Mutable request holder pairing one int book id with one int chapter id, each set and read
 * through accessors.
 */
package com.beltetec.reader.domain.readbook;

/**
 * 要读取的书和章节
 */
public class BdetialPage {
    private int bookid;
    private int chapter_ids;

    public int getBookid() {
        return bookid;
    }

    public void setBookid(int bookid) {
        this.bookid = bookid;
    }

    public int getChapter_ids() {
        return chapter_ids;
    }

    public void setChapter_ids(int chapter_ids) {
        this.chapter_ids = chapter_ids;
    }
}
