/*
 * Holds one tag's id and name plus a local selected flag. All three can be set, so the app can
 * build new tags and mark choices.
 */
package com.beltetec.reader.newui.bean;

import java.io.Serializable;

/**
 * 标签。自己添加的新标签 tid 为 0
 */
public class BookTag implements Serializable {
    private int tid;
    private String name;
    /**
     * selected is local UI state. Bookclass.Category(BookTag) copies it along with the name and
     * tid.
     */
    private boolean selected;

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
