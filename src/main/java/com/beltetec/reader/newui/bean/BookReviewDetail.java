/*
 * Pairs one BookReview with a page of its replies, with the shared status and msg.
 */
package com.beltetec.reader.newui.bean;

import java.util.List;

/**
 * 书评详情：书评和它的回复（一页）
 */
public class BookReviewDetail extends BaseResopnse {
    private BookReview review;
    private List<Reply> list;

    public BookReview getReview() {
        return review;
    }

    public List<Reply> getList() {
        return list;
    }
}
