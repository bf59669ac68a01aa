/*
 * Holds the common status and msg, which the response beans inherit and callers read through
 * getters.
 */
package com.beltetec.reader.newui.bean;

/**
 * 接口返回的公共部分：status 为 0 表示成功，否则 msg 是给用户看的原因
 */
public class BaseResopnse {
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
