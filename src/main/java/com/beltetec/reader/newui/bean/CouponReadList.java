/*
 * One page of coupons, pairing the current and total page numbers with the CouponRead entries for
 * that page.
 */
package com.beltetec.reader.newui.bean;

import java.util.List;

/**
 * 优惠券列表
 */

public class CouponReadList extends BaseResopnse {
    private int total_page;
    private int curr_page;
    /**
     * The list is not initialized, so it stays null until setList is called.
     */
    private List<CouponRead> list;

    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public int getCurr_page() {
        return curr_page;
    }

    public void setCurr_page(int curr_page) {
        this.curr_page = curr_page;
    }

    public List<CouponRead> getList() {
        return list;
    }

    public void setList(List<CouponRead> list) {
        this.list = list;
    }
}
