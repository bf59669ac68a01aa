/*
 * Limited-time free books, split into a list for today and a list for tomorrow, plus a timestamp.
 */
package com.beltetec.reader.newui.bean;

import java.util.List;

/**
 * 限时免费
 */

public class TodayFree extends BaseResopnse {
    private List<Book> today;
    private List<Book> tomorrow;
    /**
     * Stored as an int, so any value assigned must fit in 32 bits.
     */
    private int timestamp;

    public List<Book> getToday() {
        return today;
    }

    public void setToday(List<Book> today) {
        this.today = today;
    }

    public List<Book> getTomorrow() {
        return tomorrow;
    }

    public void setTomorrow(List<Book> tomorrow) {
        this.tomorrow = tomorrow;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }
}
