/*
 * One record row whose event, amount and date are plain Strings read as received, with no setters.
 */
package com.beltetec.reader.newui.bean;

/**
 * 一条购买或充值记录，amount 是数额（畅读券是到期时间）
 */
public class Record {
    private String event;
    private String amount;
    private String date;

    public String getEvent() {
        return event;
    }

    public String getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }
}
