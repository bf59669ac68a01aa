/*
 * Maps each row of the ORMLite table tb_book_exit_pid, pairing a bookid string with a pid string.
 */
package com.beltetec.reader.domain.readbook;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 已下载到本地的章节
 */
@DatabaseTable(tableName = "tb_book_exit_pid")
public class BookExitPid {
    /**
     * The database assigns this key when a row is inserted.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String bookid;
    @DatabaseField
    private String pid;
}
