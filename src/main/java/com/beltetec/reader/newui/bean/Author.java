/*
 * Holds one author entry for a display list as five strings: name, introduction, avatar, rank and
 * works. Each field has a plain getter and setter.
 */
package com.beltetec.reader.newui.bean;

/**
 * 作者显示列表
 */

public class Author {
    private String Author;
    private String Intro;
    private String Avatar;
    private String Rank;
    private String Works;

    public Author() {

    }

    /**
     * Assigns the arguments, in order, to the capitalized fields with no checks, so a null
     * argument is stored as given. Inside the class, the bare name Author refers to the field, not
     * the type.
     */
    public Author(String author, String intro, String avatar, String rank, String works) {
        Author = author;
        Intro = intro;
        Avatar = avatar;
        Rank = rank;
        Works = works;
    }

    public String getAuthor() {
        return Author;
    }

    public void setAuthor(String author) {
        Author = author;
    }

    public String getIntro() {
        return Intro;
    }

    public void setIntro(String intro) {
        Intro = intro;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public String getRank() {
        return Rank;
    }

    public void setRank(String rank) {
        Rank = rank;
    }

    public String getWorks() {
        return Works;
    }

    public void setWorks(String works) {
        Works = works;
    }

    @Override
    public String toString() {
        // Builds a debug string with every field in single quotes. String concatenation turns a
        // null field into the text null, e.g. Author='null'.
        return "Author{" +
                "Author='" + Author + '\'' +
                ", Intro='" + Intro + '\'' +
                ", Avatar='" + Avatar + '\'' +
                ", Rank='" + Rank + '\'' +
                ", Works='" + Works + '\'' +
                '}';
    }
}
