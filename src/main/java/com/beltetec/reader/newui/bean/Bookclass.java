/*
 * Carries one page of filtered books together with the category, sub-category and tag lists used
 * as filters, plus the free-time deadline. The filter lists have setters so they can be replaced.
 * Category can be built from a name and id in either order, or from a BookTag, which lets tags and
 * categories share one filter list.
 */
package com.beltetec.reader.newui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 分类和按条件筛选的书（一页），free_time 是限免的到期时间
 */
public class Bookclass extends BaseResopnse {
    /**
     * Books is not Serializable, unlike Category, so only the filter entries can be written with
     * Java serialization.
     */
    private List<Books> books;
    private List<Category> category;
    private List<Category> sub_category;
    private List<BookTag> tags;
    private String free_time;

    public List<Books> getBooks() {
        return books;
    }

    public List<Category> getCategory() {
        return category;
    }

    public void setCategory(List<Category> category) {
        this.category = category;
    }

    public List<Category> getSub_category() {
        return sub_category;
    }

    public void setSub_category(List<Category> sub_category) {
        this.sub_category = sub_category;
    }

    public List<BookTag> getTags() {
        return tags;
    }

    public void setTags(List<BookTag> tags) {
        this.tags = tags;
    }

    public String getFree_time() {
        return free_time;
    }

    /**
     * Holds a book from the filtered list. Its id is an int, while Book and BookRank use a String.
     */
    public static class Books {
        private int book_id;
        private String book_name;
        private String author;
        private String cover;
        private String detail;
        private String category;
        private String sub_category;
        private List<String> tags;
        private int words;
        private int end_type;

        public int getBook_id() {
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
    }

    /**
     * 分类，也用作筛选条件。books 是该分类的书数
     */
    public static class Category implements Serializable {
        private int cid;
        private String name;
        private String icon;
        private int books;
        private boolean selected;

        /**
         * Only the name and cid are set. icon stays null, books stays 0 and selected stays false.
         */
        public Category(String name, int cid) {
            this.name = name;
            this.cid = cid;
        }

        /**
         * This is the same as the constructor above with the arguments in the other order.
         */
        public Category(int cid, String name) {
            this(name, cid);
        }

        /**
         * The tag's tid becomes cid. For example, a self-added tag with tid 0 becomes a category
         * with cid 0, and its selected state carries over.
         */
        public Category(BookTag tag) {
            this(tag.getName(), tag.getTid());
            this.selected = tag.isSelected();
        }

        public int getCid() {
            return cid;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public int getBooks() {
            return books;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
