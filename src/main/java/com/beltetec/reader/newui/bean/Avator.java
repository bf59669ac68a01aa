/*
 * Carries the upload outcome, with status and msg inherited.
 */
package com.beltetec.reader.newui.bean;

/**
 * 上传头像的结果，avatar 是新头像地址
 */
public class Avator extends BaseResopnse {
    private String avatar;

    public String getAvatar() {
        return avatar;
    }
}
