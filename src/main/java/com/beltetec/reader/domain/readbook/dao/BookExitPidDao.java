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
 * 已下载章节（tb_book_exit_pid）的表
 */
@Singleton
public class BookExitPidDao {
    private Context context;

    @Inject
    public BookExitPidDao(@ActivityContext Context context) {
        this.context = context;
    }
}
