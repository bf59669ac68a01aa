/*
 * Reads and writes tb_book_rack through the ORMLite Dao that DatabaseHelper returns for the
 * injected context, and reconciles the local shelf with a list fetched from the server. Every
 * database call catches SQLException, prints it and carries on, so callers get null or an
 * unchanged table instead of an error. updataList is the sync entry point: it sorts the lists with
 * BookRackDataHeleper, then deletes, inserts, marks updates and refreshes stored fields.
 */
package com.beltetec.reader.domain.bookrack.dao;

import android.content.Context;

import com.beltetec.reader.di.ActivityContext;
import com.beltetec.reader.domain.bookrack.BookRack;
import com.beltetec.reader.support.db.DatabaseHelper;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BookRackDao {

    private Context context;

    @Inject
    public BookRackDao(@ActivityContext Context context){
        this.context = context;
    }

    public void add(BookRack book) {

        try {
            // The read time is stamped before the insert so a newly added book sorts first in
            // selectAll. createIfNotExists leaves any existing row with the same id as it is.
            book.setRead_time(System.currentTimeMillis());
            DatabaseHelper.getHelper(context).getBookRackDao().createIfNotExists(book);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    public BookRack selectById(int id) {
        // Stays null both when no row matches and when the query throws.
        BookRack book = null;
        try {
            book = DatabaseHelper.getHelper(context).getBookRackDao().queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return book;
    }

    public void updataList(List<BookRack> netList){
        // This snapshot is read before any change, because every list below is derived from it.
        List<BookRack> dbList = selectAll();
        Map<String,List<BookRack>> map = BookRackDataHeleper.findSameList(netList,dbList);
        List<BookRack> sameList = map.get("sameList");
        List<BookRack> dbSameList = map.get("dbSameList");
        List<BookRack> newList = map.get("newList");
        //筛选出要删除的本地列表
        List<BookRack> deleteList = BookRackDataHeleper.getInvalidBooks(dbList,dbSameList);
        //筛选出要更新的列表
        List<BookRack> newChaList = BookRackDataHeleper.getNewList(netList,dbSameList);
        if (deleteList!=null && deleteList.size()>0){
            //修改本地数据库,删除书架多余元素
            for (BookRack temp:deleteList){
                deleteById(temp.getBook_id());
            }
        }
        if (newList!=null && newList.size()>0){
            //往数据库中添加本地没有的元素
            for (BookRack temp:newList){
                add(temp);
            }
        }
        if (newChaList!=null && newChaList.size()>0){
            //标记本地有更新的小书
            for (BookRack temp:newChaList){
                // The server's update_time is saved along with the mark, so the next sync does not
                // flag the same update again. For example, if the stored value is 100 and the
                // server sends 120, the book is flagged and 120 is stored; next time 120 > 120 is
                // false.
                setUpdateNew(temp.getBook_id(),true,temp.getUpdate_time());
            }
        }
        // Prices are refreshed for the whole server list, including books just inserted;
        // updateSameBook then copies the other fields for books that were already stored. Neither
        // call touches is_new or update_time, so the marks set above survive.
        updatePrice(netList);
        updateSameBook(sameList);
    }

    public void deleteById(String id) {
        try {
            // The id is bound as a parameter; an id with no row deletes nothing.
            DatabaseHelper.getHelper(context).getBookRackDao().executeRaw("delete from tb_book_rack where book_id = ?",id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<BookRack> selectAll() {
        List<BookRack> book = null;
        try {
            // Returns null if the query fails.
            book = DatabaseHelper.getHelper(context).getBookRackDao().queryBuilder().orderBy("read_time",false).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return book;
    }

    /**
     * 清理本地书架
     */
    public void clear() {
        try {
            DatabaseHelper.getHelper(context).getBookRackDao().executeRawNoArgs("delete from tb_book_rack");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void setUpdateTime(String bookid,int updateTime){
        // Integer.valueOf throws NumberFormatException for non-numeric text, and nothing here
        // catches it.
        BookRack book = selectById(Integer.valueOf(bookid));
        if (book == null){
            return;
        }
        book.setUpdate_time(updateTime);
        try {
            DatabaseHelper.getHelper(context).getBookRackDao().update(book);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void setUpdateNew(String bookid,boolean isNew,int time){
        BookRack book = selectById(Integer.valueOf(bookid));
        if (book != null){
            book.setIs_new(isNew);
            // A time of zero or less keeps the stored update_time, so passing 0 changes only
            // is_new.
            if (time>0){
                book.setUpdate_time(time);
            }
            try {
                DatabaseHelper.getHelper(context).getBookRackDao().update(book);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }


    public void updatePrice(List<BookRack> newList){
        // Only is_special_price and price are copied; vip_price keeps its stored value.
        for (BookRack temp:newList){
            BookRack book = selectById(Integer.valueOf(temp.getBook_id()));
            if (book != null){
                book.setIs_special_price(temp.getIs_special_price());
                book.setPrice(temp.getPrice());
                try {
                    DatabaseHelper.getHelper(context).getBookRackDao().update(book);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void updateSameBook(List<BookRack> sameList){
        // Copies the descriptive fields from the server copy onto the stored row. read_time,
        // read_chapter, is_new, update_time, type and the price fields are left as stored.
        for (BookRack temp:sameList){
            BookRack book = selectById(Integer.valueOf(temp.getBook_id()));
            if (book != null){
                book.setAuthor(temp.getAuthor());
                book.setDownload_url(temp.getDownload_url());
                book.setBook_name(temp.getBook_name());
                book.setBook_size(temp.getBook_size());
                book.setChapter_amount(temp.getChapter_amount());
                book.setCover(temp.getCover());
                book.setDownloadId(temp.getDownloadId());
                book.setEnd_type(temp.getEnd_type());
                book.setFor_vip(temp.getFor_vip());
                book.setCan_give(temp.getCan_give());
                book.setLast_chapter(temp.getLast_chapter());
                try {
                    DatabaseHelper.getHelper(context).getBookRackDao().update(book);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Moves the book to the front of the selectAll order by stamping the current time.
     */
    public void setLastReadTime(String bookid){
        BookRack book = selectById(Integer.valueOf(bookid));
        if (book!=null) {
            book.setRead_time(System.currentTimeMillis());
            try {
                DatabaseHelper.getHelper(context).getBookRackDao().update(book);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }
}
