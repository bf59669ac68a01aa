package com.beltetec.reader.domain.readbook;

/**
 * 查找上一章/下一章的结果，没找到时 dir 为 null
 */
public class RetNextDir {
    private Dir dir;

    public void setDir(Dir dir) {
        this.dir = dir;
    }
}
