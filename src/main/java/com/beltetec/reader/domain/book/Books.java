/*
 * Holds one page of a book list: the books, a status code, a message, and the current and total
 * page numbers.
 */
package com.beltetec.reader.domain.book;

import com.beltetec.reader.domain.BaseType;
import com.beltetec.reader.newui.bean.Book;

import java.util.List;

public class Books extends BaseType{

    private List<Book> books;
    /**
     * Page numbers are kept as strings, so a caller must parse them before comparing or doing
     * arithmetic with them.
     */
    private String total_page;
    private int status;
    private String curr_page;

    private String msg;

    public void setBooks(List<Book> books) {
        this.books = books;
    }

    public void setTotal_page(String total_page) {
        this.total_page = total_page;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCurr_page(String curr_page) {
        this.curr_page = curr_page;
    }

    public List<Book> getBooks() {
        return books;
    }

    public String getTotal_page() {
        return total_page;
    }

    public int getStatus() {
        return status;
    }

    public String getCurr_page() {
        return curr_page;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
