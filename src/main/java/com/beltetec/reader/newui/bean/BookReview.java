/*
 * Holds one review with its author, text or voice message, like and reply counts, and a summary of
 * the reviewed book. Only like and liked have setters, so the like state is the one part code can
 * change on a held review. It is Serializable, and so are its BookTag tags.
 */
package com.beltetec.reader.newui.bean;

import java.util.ArrayList;
import java.io.Serializable;

/**
 * 书评。msg 是语音书评的地址，msg_time 是它的秒数；liked 为 1 表示我已点赞，reply 是回复数
 */
public class BookReview implements Serializable {
    private int review_id;
    private int uid;
    private String nickname;
    private String avatar;
    private String vip;
    private String content;
    /**
     * msg holds the voice review's address, separate from the text in content.
     */
    private String msg;
    private int msg_time;
    /**
     * like is the count and liked is the flag, and both have setters. A like action should update
     * them together, for example liked 0 and like 5 become liked 1 and like 6.
     */
    private int like;
    private int liked;
    private int reply;
    /**
     * The id is an int here, while Book keeps book_id as a String.
     */
    private int book_id;
    private String book_name;
    private String cover;
    private String category;
    private String sub_category;
    private int words;
    private int end_type;
    /**
     * The field is typed as ArrayList, and BookTag is Serializable, so the tags survive
     * serialization of the review.
     */
    private ArrayList<BookTag> tags;

    public int getReview_id() {
        return review_id;
    }

    public int getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getVip() {
        return vip;
    }

    public String getContent() {
        return content;
    }

    public String getMsg() {
        return msg;
    }

    public int getMsg_time() {
        return msg_time;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public int getLiked() {
        return liked;
    }

    public void setLiked(int liked) {
        this.liked = liked;
    }

    public int getReply() {
        return reply;
    }

    public int getBook_id() {
        return book_id;
    }

    public String getBook_name() {
        return book_name;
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

    public ArrayList<BookTag> getTags() {
        return tags;
    }
}
