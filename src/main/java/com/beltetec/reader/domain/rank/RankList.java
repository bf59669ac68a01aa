/*
 * Holds ranking results as three separate book lists (click, sale and top) plus a status code, all
 * read and written through plain getters and setters.
 */
package com.beltetec.reader.domain.rank;

import com.beltetec.reader.domain.BaseType;
import com.beltetec.reader.newui.bean.Book;

import java.util.List;

public class RankList extends BaseType {

    /**
     * Each list stays null until its setter runs; nothing here replaces a missing list with an
     * empty one.
     */
    private List<Book> click;
    private List<Book> sale;
    private int status;
    private List<Book> top;

    public List<Book> getClick() {
        return click;
    }

    public void setClick(List<Book> click) {
        this.click = click;
    }

    public List<Book> getSale() {
        return sale;
    }

    public void setSale(List<Book> sale) {
        this.sale = sale;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setTop(List<Book> top) {
        this.top = top;
    }

    public List<Book> getTop() {
        return top;
    }

}
