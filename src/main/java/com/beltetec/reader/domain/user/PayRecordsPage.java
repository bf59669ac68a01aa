/*
 * One page of records on top of BaseType; getContents returns the list field itself.
 */
package com.beltetec.reader.domain.user;

import com.beltetec.reader.domain.BaseType;
import java.util.List;

/**
 * 充值和消费记录（一页）
 */
public class PayRecordsPage extends BaseType {
    private List<Record> contents;

    public List<Record> getContents() {
        return contents;
    }
}
