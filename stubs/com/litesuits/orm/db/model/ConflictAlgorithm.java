package com.litesuits.orm.db.model;

import android.database.sqlite.SQLiteDatabase;

/**
 * Stand-in for LiteOrm's conflict algorithms: SQLite's ON CONFLICT choices.
 */
public enum ConflictAlgorithm {
    None(SQLiteDatabase.CONFLICT_NONE),
    Rollback(SQLiteDatabase.CONFLICT_ROLLBACK),
    Abort(SQLiteDatabase.CONFLICT_ABORT),
    Fail(SQLiteDatabase.CONFLICT_FAIL),
    Ignore(SQLiteDatabase.CONFLICT_IGNORE),
    Replace(SQLiteDatabase.CONFLICT_REPLACE);

    /**
     * LiteOrm's own enum keeps SQL text, not codes.
     */
    public final int code;

    ConflictAlgorithm(int code) {
        this.code = code;
    }
}
