/*
 * Sign-in response carrying a single Sign item, which is null until setItem is called.
 */
package com.beltetec.reader.newui.bean;

/**
 * 签到
 */

public class SignResponse extends BaseResopnse {
    private Sign item;

    public Sign getItem() {
        return item;
    }

    public void setItem(Sign item) {
        this.item = item;
    }
}
