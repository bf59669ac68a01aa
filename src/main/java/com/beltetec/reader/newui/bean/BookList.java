/*
 * Holds one book list's id, title, intro, creator name and avatar, cover images, tags and counts.
 * All of them are read-only through getters.
 */
package com.beltetec.reader.newui.bean;

import java.util.List;

/**
 * 书单。books 是书的数量，marks 是收藏数，image 是前几本书的封面，update 为 1 表示有更新
 */
public class BookList {
    private int lid;
    private String title;
    private String intro;
    private String nickname;
    private String avatar;
    private List<String> image;
    private List<String> tags;
    private int books;
    private int marks;
    /**
     * This flag belongs to one list, while BookListPlaza carries its own update flag for the whole
     * page.
     */
    private int update;

    public int getLid() {
        return lid;
    }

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

    public List<String> getImage() {
        return image;
    }

    public List<String> getTags() {
        return tags;
    }

    public int getBooks() {
        return books;
    }

    public int getMarks() {
        return marks;
    }

    public int getUpdate() {
        return update;
    }
}
