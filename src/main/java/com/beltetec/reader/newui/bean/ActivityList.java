/*
 * Wraps one page of ActivityInfo items with the shared status and msg.
 */
package com.beltetec.reader.newui.bean;

import java.util.List;

/**
 * 活动列表（一页）
 */
public class ActivityList extends BaseResopnse {
    private List<ActivityInfo> list;

    public List<ActivityInfo> getList() {
        return list;
    }
}
