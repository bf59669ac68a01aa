/*
 * Models one sign-in reward with type, title, amount, cover and expiry, all read-only. Which of
 * them apply depends on type, and expired is an int rather than a date.
 */
package com.beltetec.reader.newui.bean;

/**
 * 签到得到的奖励。type 1 阅读币，2 书（cover 是封面），3 畅读券；expired 为 -1 表示不过期
 */
public class Sign {
    private int type;
    private String title;
    private int amount;
    private String cover;
    private int expired;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public int getAmount() {
        return amount;
    }

    public String getCover() {
        return cover;
    }

    public int getExpired() {
        return expired;
    }
}
