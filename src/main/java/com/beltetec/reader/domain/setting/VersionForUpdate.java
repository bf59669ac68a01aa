/*
 * A read-only version-check reply on top of BaseType, holding status, msg, updateCode and url.
 * With no setters, these fields start as 0 or null.
 */
package com.beltetec.reader.domain.setting;

import com.beltetec.reader.domain.BaseType;

/**
 * 版本更新检查。updateCode 大于 0 表示有新版本，2 表示强制更新
 */
public class VersionForUpdate extends BaseType {
    private int status;
    private String msg;
    private int updateCode;
    private String url;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getUpdateCode() {
        return updateCode;
    }

    public String getUrl() {
        return url;
    }
}
