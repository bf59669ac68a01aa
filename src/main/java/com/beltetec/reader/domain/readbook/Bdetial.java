/*
 * Reply carrying a status code and the requested chapters as Dir entries, both read-only through
 * getters.
 */
package com.beltetec.reader.domain.readbook;

import com.beltetec.reader.domain.BaseType;
import java.util.List;

/**
 * 章节内容，chapters 里的 content 是加密后的正文
 */
public class Bdetial extends BaseType {
    private int status;
    private List<Dir> chapters;

    public int getStatus() {
        return status;
    }

    public List<Dir> getChapters() {
        return chapters;
    }
}
