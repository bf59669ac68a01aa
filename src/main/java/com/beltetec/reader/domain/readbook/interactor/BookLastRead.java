/*
 * An ORMLite row of tb_book_last_read whose primary key is bookid, so each book holds at most one
 * row.
 */
package com.beltetec.reader.domain.readbook.interactor;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 每本书最后读到的章节
 */
@DatabaseTable(tableName = "tb_book_last_read")
public class BookLastRead {
    @DatabaseField(id = true)
    private String bookid;
    @DatabaseField
    private String pid;
    @DatabaseField
    private long read_time;
}
