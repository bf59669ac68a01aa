/*
 * An ORMLite row of tb_buy_book that links one User to one book. pids uses DataType.SERIALIZABLE,
 * so the whole array is stored and loaded as one value and cannot be queried by element. user is a
 * foreign field, so the table keeps only the user's id, in the user_id column that lookups filter
 * on.
 */
package com.beltetec.reader.domain.user;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 用户买过的书：整本（is_all 为 1）或 pids 中的章节
 */
@DatabaseTable(tableName = "tb_buy_book")
public class BuyBook {
    /**
     * Generated on insert. Setting it to an existing row's id makes createOrUpdate overwrite that
     * row instead of adding a new one.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private int book_id;
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private String[] pids;
    /**
     * Has a setter but no getter in this class.
     */
    @DatabaseField
    private int is_all;
    @DatabaseField(foreign = true)
    private User user;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBook_id() {
        return book_id;
    }

    public void setBook_id(int book_id) {
        this.book_id = book_id;
    }

    public String[] getPids() {
        return pids;
    }

    public void setPids(String[] pids) {
        this.pids = pids;
    }

    public void setIs_all(int is_all) {
        this.is_all = is_all;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
