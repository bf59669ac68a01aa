/*
 * Feedback form data: the message content plus a contact. contact has a setter but no getter.
 */
package com.beltetec.reader.domain.setting;

/**
 * 意见反馈
 */
public class FeedBack {
    private String content;
    private String contact;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }
}
