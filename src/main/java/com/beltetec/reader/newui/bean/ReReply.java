/*
 * Holds one nested reply under a reply: its id, the author's uid, nickname, avatar and vip text,
 * the content, the name replied to and the time. All fields have getters and no setters.
 */
package com.beltetec.reader.newui.bean;

/**
 * 对回复的回复，reply_to 是被回复人的昵称
 */
public class ReReply {
    private int re_reply_id;
    private int uid;
    private String nickname;
    private String avatar;
    private String vip;
    private String content;
    private String reply_to;
    private String time;

    public int getRe_reply_id() {
        return re_reply_id;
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

    public String getReply_to() {
        return reply_to;
    }

    public String getTime() {
        return time;
    }
}
