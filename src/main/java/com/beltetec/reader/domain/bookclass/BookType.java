/*
 * Describes one book category by its id, name, description, book count and an integer flag. It
 * implements Serializable, so an instance can be written out whole with Java serialization. The
 * no-argument constructor leaves every field at its default for setters to fill.
 */
package com.beltetec.reader.domain.bookclass;

import com.beltetec.reader.domain.BaseType;

import java.io.Serializable;

public class BookType extends BaseType implements Serializable {

    private String type_name;

    private String type_id;

    private String desc;



    public int getType_flag() {
        return type_flag;
    }

    public void setType_flag(int type_flag) {
        this.type_flag = type_flag;
    }

    private int type_flag;

    private int total_books;

    public BookType() {

    }

    /**
     * The arguments come in the order id, name, flag, which differs from the field order; swapping
     * id and name still compiles because both are strings. desc stays null and total_books stays
     * 0.
     */
    public BookType(String typeid,String typename,int typeflag){
        this.type_name=typename;
        this.type_id=typeid;
        this.type_flag=typeflag;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getType_name() {
        return type_name;
    }

    public String getType_id() {
        return type_id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getTotal_books() {
        return total_books;
    }

    public void setTotal_books(int total_books) {
        this.total_books = total_books;
    }
}
