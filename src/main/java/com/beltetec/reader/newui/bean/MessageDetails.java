/*
 * Response for one message thread: the original book review, the reply to it, the list of replies
 * to that reply, and the numeric review id. Object fields start null and review_id starts at 0
 * until the setters fill them.
 */
package com.beltetec.reader.newui.bean;

import java.util.List;

/**
 * 消息中心
 */

public class MessageDetails extends BaseResopnse {
    private BookReview review;
    private Reply reply;
    private List<ReReply> re_reply;
    private int review_id;//书评id

    public BookReview getReview() {
        return review;
    }

    public void setReview(BookReview review) {
        this.review = review;
    }

    public Reply getReply() {
        return reply;
    }

    public void setReply(Reply reply) {
        this.reply = reply;
    }

    public List<ReReply> getRe_reply() {
        return re_reply;
    }

    public void setRe_reply(List<ReReply> re_reply) {
        this.re_reply = re_reply;
    }

    public int getReview_id() {
        return review_id;
    }

    public void setReview_id(int review_id) {
        this.review_id = review_id;
    }
}
