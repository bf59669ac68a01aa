/*
 * Carries one page of a book's comments with the page total and comment count, all read-only
 * through getters.
 */
package com.beltetec.reader.domain.comment;

import com.beltetec.reader.domain.BaseType;
import java.io.Serializable;
import java.util.List;

/**
 * 一本书的评论（一页）。count 是评论总数
 */
public class BookComments extends BaseType implements Serializable {
    private List<Comment> comments;
    private int total_page;
    private int count;

    public List<Comment> getComments() {
        return comments;
    }

    public int getTotal_page() {
        return total_page;
    }

    public int getCount() {
        return count;
    }
}
