/*
 * Wraps one page of entries for a review, with the shared status and msg. Each entry holds an id,
 * a type, the sender's nickname and avatar, the content and the time.
 */
package com.beltetec.reader.newui.bean;

import java.util.List;

/**
 * 一条书评收到的赞和回复（一页）
 */
public class Inform extends BaseResopnse {
    private List<inform> list;

    public List<inform> getList() {
        return list;
    }

    /**
     * type 1 到 4 是消息的种类
     */
    public static class inform {
        /**
         * The id field here is msg_id, while InforMation entries use nid, so code handling both
         * kinds of list must read the matching getter.
         */
        private int msg_id;
        private int type;
        private String nickname;
        private String avatar;
        private String content;
        private String time;

        public int getMsg_id() {
            return msg_id;
        }

        public int getType() {
            return type;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }
    }
}
