/*
 * Holds one page of a book's chapter directory: book id and name, totals, paging fields and the
 * list of Dir entries, along with chapter ids, funid, pid and two integer flags. BookDirDao.addAll
 * reads pid and dirs from it, and a pid of "0" makes it delete the book's stored directory before
 * inserting the entries.
 */
package com.beltetec.reader.domain.readbook;

import com.beltetec.reader.domain.BaseType;

import java.util.List;

public class BookDir extends BaseType {

    private int status;
    private int book_id;
    private String book_name;
    private int total;
    private int total_page;
    private int curr_page;
    private List<Dir> dirs;
    private String charperids;
    private String funid;
    /**
     * pid defaults to "-1", so getPid is non-null unless setPid(null) is called, and addAll keeps
     * the existing rows unless the value is changed to "0".
     */
    private String pid = "-1";
    private int needUpdate;
    private int today_free;

    public String getFunid() {
        return funid;
    }

    public void setFunid(String funid) {
        this.funid = funid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The accessor names (getBookid, getBookname) differ from the field names book_id and
     * book_name.
     */
    public int getBookid() {
        return book_id;
    }

    public void setBookid(int bookid) {
        this.book_id = bookid;
    }

    public String getBookname() {
        return book_name;
    }

    public void setBookname(String bookname) {
        this.book_name = bookname;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public int getCurr_page() {
        return curr_page;
    }

    public void setCurr_page(int curr_page) {
        this.curr_page = curr_page;
    }

    public List<Dir> getDirs() {
        return dirs;
    }

    public void setDirs(List<Dir> dirs) {
        this.dirs = dirs;
    }


    public String getCharperids() {
        return charperids;
    }

    public void setCharperids(String charperids) {
        this.charperids = charperids;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public int getNeedUpdate() {
        return needUpdate;
    }

    public void setNeedUpdate(int needUpdate) {
        this.needUpdate = needUpdate;
    }

    public int getToday_free() {
        return today_free;
    }

    public void setToday_free(int today_free) {
        this.today_free = today_free;
    }

    /**
     * pid, needUpdate and today_free are left out of this string, so two objects that differ only
     * in those fields print the same.
     */
    @Override
    public String toString() {
        return "BookDir{" +
                "status=" + status +
                ", book_id=" + book_id +
                ", book_name='" + book_name + '\'' +
                ", total=" + total +
                ", total_page=" + total_page +
                ", curr_page=" + curr_page +
                ", dirs=" + dirs +
                ", charperids='" + charperids + '\'' +
                ", funid='" + funid + '\'' +
                '}';
    }
}
