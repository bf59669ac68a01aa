/*
 * Carries one page of reading records. Each record is a book id, a title and a date, all kept as
 * plain Strings with no setters.
 */
package com.beltetec.reader.newui.bean;

import java.util.List;

/**
 * 阅读记录（一页）
 */
public class ReadHistory extends BaseResopnse {
    private List<ReadRecord> list;

    public List<ReadRecord> getList() {
        return list;
    }

    /**
     * book 是书名
     */
    public static class ReadRecord {
        private String bookid;
        private String book;
        private String date;

        public String getBookid() {
            return bookid;
        }

        public String getBook() {
            return book;
        }

        public String getDate() {
            return date;
        }
    }
}
