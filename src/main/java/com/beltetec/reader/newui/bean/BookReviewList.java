/*
 * Wraps one page of BookReview items with the shared status and msg.
 */
package com.beltetec.reader.newui.bean;

import java.util.List;

/**
 * 书评列表（一页）
 */
public class BookReviewList extends BaseResopnse {
    private List<BookReview> list;

    public List<BookReview> getList() {
        return list;
    }
}
