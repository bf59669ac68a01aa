/*
 * Event object carrying a book list's new title and description, both fixed at construction and
 * only read afterwards.
 */
package com.beltetec.reader.newui.bean.event;

/**
 * 书单标题、简介修改通知
 */
public class EditBookListDesc {
    private String title;
    private String desc;

    public EditBookListDesc(String title, String desc) {
        this.title = title;
        this.desc = desc;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}
