/*
 * Saves and reads cached JSON rows through the DAO from DatabaseHelper, fetched with the held
 * context on each call. SQLException never reaches the caller: add and clear only print it, and
 * selectById returns null, so a caller cannot tell a cache miss from a failed query.
 */
package com.beltetec.reader.domain.jsonCache;

import android.content.Context;

import com.beltetec.reader.di.ActivityContext;
import com.beltetec.reader.support.db.DatabaseHelper;

import java.sql.SQLException;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * JSON 缓存的读写。SQLException 只打印，select 时返回 null。
 */
@Singleton
public class CacheDao {
    private Context context;

    @Inject
    public CacheDao(@ActivityContext Context context) {
        this.context = context;
    }

    /**
     * Replaces the row with the same id.
     */
    public void add(JsonCache jsonCache) {
        try {
            DatabaseHelper.getHelper(context).getCacheDao().createOrUpdate(jsonCache);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when nothing is cached under id or the query fails.
     */
    public JsonCache selectById(int id) {
        JsonCache jsonCache = null;
        try {
            jsonCache = DatabaseHelper.getHelper(context).getCacheDao().queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return jsonCache;
    }

    /**
     * 清除全部缓存
     */
    public void clear() {
        try {
            // The raw SQL names the table directly, so it must match the tableName declared on
            // JsonCache.
            DatabaseHelper.getHelper(context).getCacheDao().executeRawNoArgs("delete from tb_json_cache");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
