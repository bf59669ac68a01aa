/*
 * Mutable holder for one rank row: a display name, a type key kept as text, and the row's book
 * list, each reached through a getter and a setter.
 */
package com.beltetec.reader.domain.rank;

import com.beltetec.reader.newui.bean.Book;
import java.util.List;

/**
 * 排行榜列表的一行：一个榜单和它的前几本书
 */
public class RankListItem {
    private String typeName;
    private String type;
    private List<Book> boos;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<Book> getBoos() {
        return boos;
    }

    public void setBoos(List<Book> boos) {
        this.boos = boos;
    }
}
