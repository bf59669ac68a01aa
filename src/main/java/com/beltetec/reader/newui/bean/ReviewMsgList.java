/*
 * Models one page of my reviews: the page number, the two unread counts and the ReviewMsg rows.
 * Each row holds a review id, the book's name and cover, the text content, the voice fields msg
 * and msg_time, the like and reply counts and its own unread count. All fields are read-only, so
 * counts change only when a page is fetched again.
 */
package com.beltetec.reader.newui.bean;

import java.util.List;

/**
 * 我的书评（一页），unread_msg、unread_note 是未读的书评消息和通知数
 */
public class ReviewMsgList extends BaseResopnse {
    private int curr_page;
    private int unread_msg;
    private int unread_note;
    private List<ReviewMsg> list;

    public int getCurr_page() {
        return curr_page;
    }

    public int getUnread_msg() {
        return unread_msg;
    }

    public int getUnread_note() {
        return unread_note;
    }

    public List<ReviewMsg> getList() {
        return list;
    }

    /**
     * msg 是语音书评的地址，unread 是未读的回复数
     */
    public static class ReviewMsg {
        private int review_id;
        private String book_name;
        private String cover;
        private String content;
        private String msg;
        /**
         * An int kept next to msg; nothing here converts it to a duration or a time.
         */
        private int msg_time;
        private int like;
        private int reply;
        private int unread;

        public int getReview_id() {
            return review_id;
        }

        public String getBook_name() {
            return book_name;
        }

        public String getCover() {
            return cover;
        }

        public String getContent() {
            return content;
        }

        public String getMsg() {
            return msg;
        }

        public int getMsg_time() {
            return msg_time;
        }

        public int getLike() {
            return like;
        }

        public int getReply() {
            return reply;
        }

        public int getUnread() {
            return unread;
        }
    }
}
