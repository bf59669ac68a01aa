/*
 * Notification object that carries the MyBookList.Books entry just added, supplied through the
 * constructor.
 */
package com.beltetec.reader.newui.bean.event;

import com.beltetec.reader.newui.bean.MyBookList;

/**
 * 添加书单成功通知
 */

public class AddBookListEvent {
    private MyBookList.Books bookList;

    public AddBookListEvent(MyBookList.Books bookList) {
        this.bookList = bookList;
    }

    public MyBookList.Books getBookList() {
        return bookList;
    }

    public void setBookList(MyBookList.Books bookList) {
        this.bookList = bookList;
    }
}
