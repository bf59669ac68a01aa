/*
 * Carries one book's data. The setters cover the id, name, author, cover, VIP flag, price,
 * special-price flag, shelf flag, download address, file path and list position, so code can fill
 * or change those. All other fields can only be read from outside. Because the class is
 * Serializable, a whole Book can be written with Java serialization, for example as an Intent
 * extra.
 */
package com.beltetec.reader.newui.bean;

import com.beltetec.reader.domain.comment.BookComments;
import com.beltetec.reader.domain.readbook.Dir;
import java.io.Serializable;
import java.util.List;

/**
 * 书籍。is_local 为 "1" 表示在书架上；price 为 "0" 表示免费；tags 是标签名。
 * chapter_list 和 comment 只在书籍详情里有
 */
public class Book implements Serializable {
    /**
     * The id is a String here, while BookReview and Bookclass.Books hold it as an int. Comparing
     * ids across these beans needs a conversion.
     */
    private String book_id;
    private String book_name;
    private String author;
    /**
     * 作者头像
     */
    private String avatar;
    private String cover;
    private String detail;
    private String category;
    private String sub_category;
    private String type_name;
    private String type_image;
    /**
     * Tags here are plain names, unlike BookReview, whose tags are BookTag objects with ids.
     */
    private List<String> tags;
    private int words;
    /**
     * 0 完结，1 连载
     */
    private int end_type;
    /**
     * 1 表示包月会员可读
     */
    private int for_vip;
    /**
     * The price is kept as text, so a free check is a string comparison with "0", and any
     * arithmetic needs parsing first.
     */
    private String price;
    /**
     * This flag is an int, while is_local is a String. Each must be compared using its own type.
     */
    private int is_special_price;
    private String is_local;
    private String rank;
    private String source;
    private String newest_chapter;
    private String update_time;
    private long time;
    private String download_url;
    /**
     * 导入的本地文件
     */
    private String file_path;
    /**
     * Serializing a Book also writes chapter_list and comment. When they are set, the List, each
     * Dir and the BookComments object must be Serializable, or writing throws
     * NotSerializableException.
     */
    private List<Dir> chapter_list;
    private BookComments comment;
    /**
     * 在列表中的位置，只在本地使用
     */
    private int index;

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

    public String getAvatar() {
        return avatar;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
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

    public String getType_name() {
        return type_name;
    }

    public String getType_image() {
        return type_image;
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

    public int getFor_vip() {
        return for_vip;
    }

    public void setFor_vip(int for_vip) {
        this.for_vip = for_vip;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getIs_special_price() {
        return is_special_price;
    }

    public void setIs_special_price(int is_special_price) {
        this.is_special_price = is_special_price;
    }

    public String getIs_local() {
        return is_local;
    }

    public void setIs_local(String is_local) {
        this.is_local = is_local;
    }

    public String getRank() {
        return rank;
    }

    public String getSource() {
        return source;
    }

    public String getNewest_chapter() {
        return newest_chapter;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public long getTime() {
        return time;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    /**
     * The held list itself is returned, not a copy, so changes made through it change this Book.
     */
    public List<Dir> getChapter_list() {
        return chapter_list;
    }

    public BookComments getComment() {
        return comment;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Set this when placing the book in a list, so its position can be read from the Book alone.
     */
    public void setIndex(int index) {
        this.index = index;
    }
}
