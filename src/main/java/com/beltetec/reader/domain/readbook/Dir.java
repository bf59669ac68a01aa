/*
 * A serializable chapter entry of a book's table of contents, mapped by ORMLite to tb_book_dir.
 * The annotated fields become columns. content and pcount carry no annotation, so ORMLite never
 * writes them to the table or reads them back.
 */
package com.beltetec.reader.domain.readbook;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import java.io.Serializable;

/**
 * 目录中的一章。price 是阅读币，purchase 为 "1" 表示已购买。
 * content 只在章节内容（Bdetial）里有，不入库；pcount 是 BookDirDao 算出的章节总数
 */
@DatabaseTable(tableName = "tb_book_dir")
public class Dir implements Serializable {
    /**
     * The database assigns this value when the row is created, so a Dir that was never saved reads
     * 0.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String bookid;
    @DatabaseField
    private String pid;
    @DatabaseField
    private String pname;
    @DatabaseField
    private int price;
    @DatabaseField
    private String purchase;
    /**
     * Along with bookid, this is one of only two stored fields that have a setter.
     */
    @DatabaseField
    private int curr_page;
    private String content;
    private long pcount;

    public int getId() {
        return id;
    }

    public String getBookid() {
        return bookid;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public String getPid() {
        return pid;
    }

    public String getPname() {
        return pname;
    }

    public int getPrice() {
        return price;
    }

    public String getPurchase() {
        return purchase;
    }

    public int getCurr_page() {
        return curr_page;
    }

    public void setCurr_page(int curr_page) {
        this.curr_page = curr_page;
    }

    public String getContent() {
        return content;
    }

    public void setPcount(long pcount) {
        this.pcount = pcount;
    }
}
