/*
 * A mutable holder for one ad slot: a display name, an image URL, and the action_id and action
 * pair that decides what a click does. poster_url has no setter, and action_id reads 0 until it is
 * set.
 */
package com.beltetec.reader.domain.select;

/**
 * 广告位。action_id 决定点击后的动作（见 CommonUtil.adClick），action 是它的参数
 */
public class Poster {
    private String ad_name;
    private String poster_url;
    private int action_id;
    private String action;

    public String getAd_name() {
        return ad_name;
    }

    public void setAd_name(String ad_name) {
        this.ad_name = ad_name;
    }

    public String getPoster_url() {
        return poster_url;
    }

    public int getAction_id() {
        return action_id;
    }

    public void setAction_id(int action_id) {
        this.action_id = action_id;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
