/*
 * Event object carrying a list of Comment items. It stores the list reference it is given, so
 * later changes to that list show through getComments.
 */
package com.beltetec.reader.newui.bean.event;

import com.beltetec.reader.domain.comment.Comment;
import java.util.List;

/**
 * 书籍评论更新通知
 */
public class CommentUpdate {
    private List<Comment> comments;

    public CommentUpdate(List<Comment> comments) {
        this.comments = comments;
    }

    public List<Comment> getComments() {
        return comments;
    }
}
