/*
 * Models one reply to a review: the author's id, nickname, avatar and vip text, the content and
 * time, the like count, my-like flag, nested reply count and the ReReply items. Only like and
 * liked have setters, so a like toggle can update the object in place. The caller must change both
 * fields to keep them in step.
 */
package com.beltetec.reader.newui.bean;

import java.util.List;

/**
 * 书评的回复。liked 为 1 表示我已点赞，reply 是它下面的回复数，re_reply 是其中前几条
 */
public class Reply {
    private int reply_id;
    private int uid;
    private String nickname;
    private String avatar;
    private String vip;
    private String content;
    private String time;
    private int like;
    private int liked;
    private int reply;
    private List<ReReply> re_reply;

    public int getReply_id() {
        return reply_id;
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

    public String getTime() {
        return time;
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

    public List<ReReply> getRe_reply() {
        return re_reply;
    }
}
