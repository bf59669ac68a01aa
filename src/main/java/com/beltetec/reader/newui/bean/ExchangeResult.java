/*
 * Lists what one redeem code gave, with the shared status and msg.
 */
package com.beltetec.reader.newui.bean;

import java.util.List;

/**
 * 兑换码兑换到的东西
 */
public class ExchangeResult extends BaseResopnse {
    private List<Exchange> items;

    public List<Exchange> getItems() {
        return items;
    }

    /**
     * type 为 vip（value 个月）、coin（value 阅读币）、read（畅读券）或 book（value 是书名），expiration 是有效期
     */
    public static class Exchange {
        private String type;
        /**
         * The value is text for every type, so a VIP month count or coin amount must be parsed
         * before any sums.
         */
        private String value;
        private String expiration;

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        public String getExpiration() {
            return expiration;
        }
    }
}
