/*
 * An immutable question-and-answer pair: the constructor sets title and content once, and they are
 * only read afterwards.
 */
package com.beltetec.reader.domain.user;

/**
 * 帮助中的一条问答
 */
public class Help {
    private String title;
    private String content;

    public Help(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
