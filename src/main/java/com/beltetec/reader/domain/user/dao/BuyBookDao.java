package com.beltetec.reader.domain.user.dao;

import android.content.Context;

import com.beltetec.reader.di.ActivityContext;
import com.beltetec.reader.domain.user.BuyBook;
import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.support.db.DatabaseHelper;

import java.sql.SQLException;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 用户买过的书。每个用户每本书只存一行；SQLException 只打印。
 */
@Singleton
public class BuyBookDao {
    private Context context;

    @Inject
    public BuyBookDao(@ActivityContext Context context) {
        this.context = context;
    }

    /**
     * Saves buyBook over the stored row of the same user and book, or as a new row. The user must
     * be set.
     */
    public void add(BuyBook buyBook) {
        try {
            BuyBook old = DatabaseHelper.getHelper(context).getBuyBookDao().queryBuilder().where()
                    .eq("book_id", buyBook.getBook_id()).and().eq("user_id", buyBook.getUser().getSuserid()).queryForFirst();
            if (old != null) {
                buyBook.setId(old.getId());
            }
            DatabaseHelper.getHelper(context).getBuyBookDao().createOrUpdate(buyBook);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the signed-in user's row for book_id, or null when there is none, no user is signed
     * in or the query fails.
     */
    public BuyBook select(int book_id) {
        BuyBook buyBook = null;
        User user = new UserDao(context).select();
        if (user == null) {
            return null;
        }
        try {
            buyBook = DatabaseHelper.getHelper(context).getBuyBookDao().queryBuilder().where()
                    .eq("book_id", book_id).and().eq("user_id", user.getSuserid()).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return buyBook;
    }
}
