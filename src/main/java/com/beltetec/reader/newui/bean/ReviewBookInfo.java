/*
 * Carries, from one response, a book's info and the list of tags that can be offered for it. The
 * outer class and its Info both implement Serializable, so they can go where Java serialization is
 * used. Only tags has a setter, so the tag list can be swapped locally while info stays as parsed.
 */
package com.beltetec.reader.newui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 写书评或加入书单时书的信息和可选的标签
 */
public class ReviewBookInfo extends BaseResopnse implements Serializable {
    private Info info;
    private List<BookTag> tags;

    public Info getInfo() {
        return info;
    }

    public List<BookTag> getTags() {
        return tags;
    }

    public void setTags(List<BookTag> tags) {
        this.tags = tags;
    }

    /**
     * intro 是书的简介
     */
    public static class Info implements Serializable {
        private String book_id;
        private String book_name;
        private String author;
        private String cover;
        private String category;
        /**
         * A separate String from category; nothing here combines the two.
         */
        private String sub_category;
        private int words;
        private int end_type;
        private String intro;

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

        public String getCategory() {
            return category;
        }

        public String getSub_category() {
            return sub_category;
        }

        public int getWords() {
            return words;
        }

        public int getEnd_type() {
            return end_type;
        }

        public String getIntro() {
            return intro;
        }
    }
}
