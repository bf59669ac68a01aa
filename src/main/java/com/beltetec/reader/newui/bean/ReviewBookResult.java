/*
 * Response to publishing or editing a review, carrying only that review's id.
 */
package com.beltetec.reader.newui.bean;

/**
 * 发表或修改书评的结果
 */
public class ReviewBookResult extends BaseResopnse {
    private int review_id;

    public int getReview_id() {
        return review_id;
    }
}
