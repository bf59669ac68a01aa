/*
 * Carries one page of Record rows plus total_page, the page count a caller can compare against to
 * stop paging.
 */
package com.beltetec.reader.newui.bean;

import java.util.List;

/**
 * 购买或充值记录（一页）
 */
public class RecordList extends BaseResopnse {
    private List<Record> list;
    private int total_page;

    public List<Record> getList() {
        return list;
    }

    public int getTotal_page() {
        return total_page;
    }
}
