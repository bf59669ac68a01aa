/*
 * Holds one comment record as string fields with getters and setters, plus a boolean is_add flag;
 * it extends BaseType and is marked Serializable.
 */
package com.beltetec.reader.domain.comment;

import com.beltetec.reader.domain.BaseType;

import java.io.Serializable;

public class Comment extends BaseType implements Serializable {
    private String content;
    private String user_name;
    private String comment_id;
    private String create_time;
    /**
     * The reply and praise counts are stored as strings, so callers must parse them before
     * comparing or adding to them.
     */
    private String re_count;
    private String praise_count;
    private String vip;
    private String avatar;

    /**
     * This is the only non-string field; it stays false until setIs_add is called, and its getter
     * is named is_add() rather than following the get prefix used by the other fields.
     */
    private boolean is_add;

    public boolean is_add() {
        return is_add;
    }

    public void setIs_add(boolean is_add) {
        this.is_add = is_add;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setRe_count(String re_count) {
        this.re_count = re_count;
    }

    public void setPraise_count(String praise_count) {
        this.praise_count = praise_count;
    }

    public String getContent() {
        return content;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getComment_id() {
        return comment_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getRe_count() {
        return re_count;
    }

    public String getPraise_count() {
        return praise_count;
    }


    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
