/*
 * Models a book list's detail from one response: its title, intro, the owner's nickname and
 * avatar, the mark count, my mark flag and the books in the list. Among the outer fields only
 * marked has a setter, so the mark flag can change after parsing while marks keeps the parsed
 * count. Books is Serializable and fully mutable. Besides the server fields it carries tagList,
 * edit and showDetail for local editing state, all changed through its setters.
 */
package com.beltetec.reader.newui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 书单详情。marked 为 1 表示我已收藏，marks 是收藏数
 */
public class MyBookList extends BaseResopnse {
    private String title;
    private String intro;
    private String nickname;
    private String avatar;
    private int marks;
    /**
     * Stored as an int, not a boolean, and setMarked is the only way to change any outer field
     * after parsing.
     */
    private int marked;
    /**
     * Not defaulted here, so it stays null if the response has no list.
     */
    private List<Books> list;

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getMarks() {
        return marks;
    }

    public int getMarked() {
        return marked;
    }

    public void setMarked(int marked) {
        this.marked = marked;
    }

    public List<Books> getList() {
        return list;
    }

    /**
     * 书单中的书。intro 是推荐语，is_local 为 1 表示在书架上。
     * tagList、edit、showDetail 只在编辑书单时使用
     */
    public static class Books implements Serializable {
        private String book_id;
        private String book_name;
        private String author;
        private String cover;
        private String category;
        private int words;
        private String intro;
        /**
         * Plain tag strings, kept apart from tagList, which holds BookTag objects for editing.
         */
        private List<String> tags;
        /**
         * Kept as the String received; nothing here parses it into a time.
         */
        private String mark_time;
        /**
         * An int flag with a setter, so a book's shelf state can be updated in place on the same
         * object.
         */
        private int is_local;
        private List<BookTag> tagList;
        /**
         * Both edit and showDetail start false, the Java default for booleans, until setEdit or
         * setShowDetail is called.
         */
        private boolean edit;
        private boolean showDetail;

        public String getBook_id() {
            return book_id;
        }

        public void setBook_id(String book_id) {
            this.book_id = book_id;
        }

        public String getBook_name() {
            return book_name;
        }

        public void setBook_name(String book_name) {
            this.book_name = book_name;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public int getWords() {
            return words;
        }

        public void setWords(int words) {
            this.words = words;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public String getMark_time() {
            return mark_time;
        }

        public void setMark_time(String mark_time) {
            this.mark_time = mark_time;
        }

        public int getIs_local() {
            return is_local;
        }

        public void setIs_local(int is_local) {
            this.is_local = is_local;
        }

        public List<BookTag> getTagList() {
            return tagList;
        }

        public void setTagList(List<BookTag> tagList) {
            this.tagList = tagList;
        }

        public boolean isEdit() {
            return edit;
        }

        public void setEdit(boolean edit) {
            this.edit = edit;
        }

        public boolean isShowDetail() {
            return showDetail;
        }

        public void setShowDetail(boolean showDetail) {
            this.showDetail = showDetail;
        }
    }
}
