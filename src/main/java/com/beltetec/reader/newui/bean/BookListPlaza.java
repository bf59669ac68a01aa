/*
 * Wraps one page of BookList items with the shared status and msg, plus two page-level values.
 */
package com.beltetec.reader.newui.bean;

import java.util.List;

/**
 * 书单广场或我的收藏（一页）。my_list 是我创建的书单数，update 为 1 表示收藏的书单有更新
 */
public class BookListPlaza extends BaseResopnse {
    private List<BookList> list;
    private int my_list;
    private int update;

    public List<BookList> getList() {
        return list;
    }

    public int getMy_list() {
        return my_list;
    }

    public int getUpdate() {
        return update;
    }
}
