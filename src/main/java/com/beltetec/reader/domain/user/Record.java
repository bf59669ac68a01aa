/*
 * One record line; its content has no setter and starts null.
 */
package com.beltetec.reader.domain.user;

/**
 * 一条充值或消费记录
 */
public class Record {
    private String content;

    public String getContent() {
        return content;
    }
}
