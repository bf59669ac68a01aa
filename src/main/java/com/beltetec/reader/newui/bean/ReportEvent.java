/*
 * Collects one user action to report, as type and action codes, page, detail and time. It has
 * setters and no getters, so nothing in this class reads the values back.
 */
package com.beltetec.reader.newui.bean;

/**
 * 上报的用户行为
 */
public class ReportEvent {
    private int type;
    private int action;
    private String page;
    private String detail;
    private long time;

    public void setType(int type) {
        this.type = type;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
