/*
 * Maps one shelf entry to a row of tb_book_rack through ORMLite. book_id is the primary key, and
 * each @DatabaseField is stored in the column named in its annotation. Fields without the
 * annotation live only in memory and come back at their defaults after a query. The same class
 * also carries the server's copy of a shelf entry, which BookRackDao and BookRackDataHeleper match
 * to stored rows by book_id when syncing.
 */
package com.beltetec.reader.domain.bookrack;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.beltetec.reader.domain.BaseType;

@DatabaseTable(tableName = "tb_book_rack")
public class BookRack extends BaseType {

    /**
     * The primary key is a string, yet BookRackDao looks rows up with Integer.valueOf of it, so
     * stored ids are expected to be numeric text.
     */
    @DatabaseField(id = true)
    private String book_id;

    public String getVip_price() {
        return vip_price;
    }

    public void setVip_price(String vip_price) {
        this.vip_price = vip_price;
    }

    public int getFor_vip() {
        return for_vip;
    }

    public void setFor_vip(int for_vip) {
        this.for_vip = for_vip;
    }

    /**
     * Stored as text, unlike the integer flags beside it.
     */
    @DatabaseField(columnName = "vip_price")
    private String vip_price;

    @DatabaseField(columnName = "for_vip")
    private int for_vip;

    /**
     * Copied from the server list on every sync by BookRackDao.updatePrice, together with
     * is_special_price.
     */
    @DatabaseField(columnName = "price")
    private String price;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getIs_special_price() {
        return is_special_price;
    }

    public void setIs_special_price(int is_special_price) {
        this.is_special_price = is_special_price;
    }

    @DatabaseField(columnName = "is_special_price")
    private int is_special_price;

    public boolean isHasUpdate() {
        return hasUpdate;
    }

    public void setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    /**
     * Not persisted: it is false on every row read back from the table.
     */
    private boolean hasUpdate;

    @DatabaseField(columnName = "last_chapter")
    private String last_chapter;

    public int getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(int downloadId) {
        this.downloadId = downloadId;
    }

    /**
     * Not persisted, although BookRackDao.updateSameBook copies it onto the loaded object before
     * saving.
     */
    private int downloadId;

    public long getRead_time() {
        return read_time;
    }

    public void setRead_time(long read_time) {
        this.read_time = read_time;
    }

    /**
     * Milliseconds since the epoch when set by BookRackDao.add or setLastReadTime. selectAll
     * orders on this column, newest first.
     */
    @DatabaseField(columnName = "read_time")
    private long read_time;


    @DatabaseField(columnName = "book_name")
    private String book_name;

    @DatabaseField(columnName = "author")
    private String author;

    @DatabaseField(columnName = "download_url")
    private String download_url;

    @DatabaseField(columnName = "can_give")
    private int can_give;

    @DatabaseField(columnName = "chapter_amount")
    private int chapter_amount;

    /**
     * Set to true when a sync finds a server update_time newer than the stored one.
     * BookRackDao.setUpdateNew can also set it to either value.
     */
    @DatabaseField(columnName = "is_new")
    private boolean is_new;

    @DatabaseField(columnName = "cover")
    private String cover;

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @DatabaseField(columnName = "type")
    private String type;

    public String getEnd_type() {
        return end_type;
    }

    public void setEnd_type(String end_type) {
        this.end_type = end_type;
    }

    @DatabaseField(columnName = "end_type")
    private String end_type;

    /**
     * Screen state only, not persisted. The explicit 0 matches the int default.
     */
    private int isSelect = 0;

    /**
     * Screen state only, not persisted.
     */
    private int isEdit;



    @DatabaseField(columnName = "book_size")
    private String book_size;

    /**
     * An int, unlike the long read_time. BookRackDataHeleper.getNewList compares these values
     * numerically to spot a newer server copy.
     */
    @DatabaseField(columnName = "update_time")
    private int update_time;

    /**
     * Not touched by the sync methods in BookRackDao, so a reader's position survives a refresh
     * from the server.
     */
    @DatabaseField(columnName = "read_chapter")
    private String read_chapter;

    /**
     * A string here, while the list classes in the book package keep status as an int. It is not
     * persisted.
     */
    private String status;

    private String msg;

    /**
     * A public field that is also reachable through getisEmpty and setIsEmpty. It is not
     * persisted.
     */
    public boolean isEmpty = false;
    public boolean getisEmpty(){
        return isEmpty;
    }
    public void setIsEmpty(boolean status){
        isEmpty = status;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public int getIsEdit() {
        return isEdit;
    }

    public void setIsEdit(int isEdit) {
        this.isEdit = isEdit;
    }



    public String getBook_size() {
        return book_size;
    }

    public void setBook_size(String book_size) {
        this.book_size = book_size;
    }

    public int getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRead_chapter() {
        return read_chapter;
    }

    public void setRead_chapter(String read_chapter) {
        this.read_chapter = read_chapter;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getBook_name() {
        return book_name;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getChapter_amount() {
        return chapter_amount;
    }

    public void setChapter_amount(int chapter_amount) {
        this.chapter_amount = chapter_amount;
    }

    /**
     * The getter is named is_new rather than isIs_new, so tools that derive bean properties from
     * method names may not pair it with setIs_new.
     */
    public boolean is_new() {
        return is_new;
    }

    public void setIs_new(boolean is_new) {
        this.is_new = is_new;
    }

    public int getCan_give() {
        return can_give;
    }

    public void setCan_give(int can_give) {
        this.can_give = can_give;
    }

    public String getLast_chapter() {
        return last_chapter;
    }

    public void setLast_chapter(String last_chapter) {
        this.last_chapter = last_chapter;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
