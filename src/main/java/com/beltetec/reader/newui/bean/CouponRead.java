/*
 * Holds one coupon: its integer id, a used flag stored as an int, an expiration string and the
 * book it refers to, with plain getters and setters.
 */
package com.beltetec.reader.newui.bean;

/**
 * 优惠券
 */

public class CouponRead {
    private int couponid;
    /**
     * The used flag is an int, not a boolean. Its default for a fresh instance is 0.
     */
    private int used;
    private String expiration;
    private String book;

    public int getCouponid() {
        return couponid;
    }

    public void setCouponid(int couponid) {
        this.couponid = couponid;
    }

    public int getUsed() {
        return used;
    }

    public void setUsed(int used) {
        this.used = used;
    }

    public String getExpiration() {
        return expiration;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public String getBook() {
        return book;
    }

    public void setBook(String book) {
        this.book = book;
    }
}
