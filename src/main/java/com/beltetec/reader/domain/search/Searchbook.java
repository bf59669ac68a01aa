/*
 * The outer class only scopes the nested static Books entry, which holds a book id, a name and the
 * is_recommend flag, all read-only.
 */
package com.beltetec.reader.domain.search;

/**
 * 搜索页推荐的书
 */
public class Searchbook {

    public static class Books {
        private int book_id;
        private String book_name;
        /**
         * 1 表示推荐，显示为高亮
         */
        private int is_recommend;

        public int getBook_id() {
            return book_id;
        }

        public String getBook_name() {
            return book_name;
        }

        public int getIs_recommend() {
            return is_recommend;
        }
    }
}
