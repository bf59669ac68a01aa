/*
 * Maps a bookmark row: a generated id, then bookid, pid and pname as strings, with mark_time
 * stored as a long.
 */
package com.beltetec.reader.domain.readbook;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 书签
 */
@DatabaseTable(tableName = "tb_book_mark")
public class BookMark {
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String bookid;
    @DatabaseField
    private String pid;
    @DatabaseField
    private String pname;
    @DatabaseField
    private long mark_time;
}
