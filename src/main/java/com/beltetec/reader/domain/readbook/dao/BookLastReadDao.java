/*
 * A singleton that keeps the injected activity Context; it declares no query or write methods of
 * its own.
 */
package com.beltetec.reader.domain.readbook.dao;

import android.content.Context;

import com.beltetec.reader.di.ActivityContext;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 最后阅读章节（tb_book_last_read）的表
 */
@Singleton
public class BookLastReadDao {
    private Context context;

    @Inject
    public BookLastReadDao(@ActivityContext Context context) {
        this.context = context;
    }
}
