/*
 * Wraps one page of Informtions entries with the shared status and msg. Each entry holds a message
 * id, its type, the sender's name and avatar, the text and the time.
 */
package com.beltetec.reader.newui.bean;

import java.util.List;

/**
 * 通知和私信（一页）
 */
public class InforMation extends BaseResopnse {
    private List<Informtions> list;

    public List<Informtions> getList() {
        return list;
    }

    /**
     * type 1 到 4 是消息的种类，nid 是消息 id
     */
    public static class Informtions {
        private int nid;
        private int type;
        private String from;
        private String avatar;
        private String msg;
        /**
         * The time is kept as text, not as a number.
         */
        private String time;

        public int getNid() {
            return nid;
        }

        public int getType() {
            return type;
        }

        public String getFrom() {
            return from;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getMsg() {
            return msg;
        }

        public String getTime() {
            return time;
        }
    }
}
