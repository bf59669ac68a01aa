/*
 * Models the recommend page response: a list of book modules and a list of carousel posters, both
 * read-only. Each RecommendModules entry has setters for type, title, timestamp, books and
 * posters, so a module can be built or changed after parsing.
 */
package com.beltetec.reader.newui.bean;

import com.beltetec.reader.domain.select.Poster;
import java.util.List;

/**
 * 推荐页的书籍模块和轮播图
 */
public class RecommendResult extends BaseResopnse {
    private List<RecommendModules> book_modules;
    private List<Poster> posters;

    public List<RecommendModules> getBook_modules() {
        return book_modules;
    }

    public List<Poster> getPosters() {
        return posters;
    }

    /**
     * type 决定模块样式，-1 是本地拼出的广告模块
     */
    public static class RecommendModules {
        private int type;
        private String title;
        /**
         * Has a setter but no getter in this class, so nothing here reads it back.
         */
        private long timestamp;
        private List<Book> books;
        /**
         * Posters inside one module, separate from the page-level posters list.
         */
        private List<Poster> posters;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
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

        public void setPosters(List<Poster> posters) {
            this.posters = posters;
        }
    }
}
