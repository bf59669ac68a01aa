/*
 * Holds one activity's title, image, link, dates, expiry flag and small icon. All fields are
 * read-only through getters.
 */
package com.beltetec.reader.newui.bean;

/**
 * 活动。start、end 是起止日期，expired 为 "1" 表示已结束，next_icon 是发现页活动入口的小图
 */
public class ActivityInfo {
    private String title;
    private String image;
    private String url;
    private String start;
    private String end;
    /**
     * expired is text, so it is checked by comparing strings with "1" rather than as a number.
     */
    private String expired;
    private String next_icon;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }

    public String getExpired() {
        return expired;
    }

    public String getNext_icon() {
        return next_icon;
    }
}
