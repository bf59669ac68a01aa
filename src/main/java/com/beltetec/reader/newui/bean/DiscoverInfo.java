/*
 * Holds the Discover page's activity list and topic history address, with the shared status and
 * msg.
 */
package com.beltetec.reader.newui.bean;

import java.util.List;

/**
 * 发现页：当前活动和往期专题的地址
 */
public class DiscoverInfo extends BaseResopnse {
    private List<ActivityInfo> activity;
    private String topic_history;

    public List<ActivityInfo> getActivity() {
        return activity;
    }

    public String getTopic_history() {
        return topic_history;
    }
}
