/*
 * Wraps one page of ReReply entries; nothing in this class sets the list, so it has no default.
 */
package com.beltetec.reader.newui.bean;

import java.util.List;

/**
 * 一条回复下的回复（一页）
 */
public class ReReplyList extends BaseResopnse {
    private List<ReReply> re_reply;

    public List<ReReply> getRe_reply() {
        return re_reply;
    }
}
