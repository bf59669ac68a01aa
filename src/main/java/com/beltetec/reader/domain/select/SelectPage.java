/*
 * Select-page data on top of BaseType, adding a read-only int status.
 */
package com.beltetec.reader.domain.select;

import com.beltetec.reader.domain.BaseType;

/**
 * 精选页
 */
public class SelectPage extends BaseType {
    private int status;

    public int getStatus() {
        return status;
    }
}
