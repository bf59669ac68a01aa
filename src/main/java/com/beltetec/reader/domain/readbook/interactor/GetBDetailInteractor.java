package com.beltetec.reader.domain.readbook.interactor;

import android.content.Context;

import com.beltetec.reader.domain.readbook.Bdetial;
import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.Interactor;
import com.beltetec.reader.executor.MainThread;
import com.beltetec.reader.support.BookDirRequestHelper;

import javax.inject.Inject;

/**
 * Loads the content of one chapter of a book (funid 23).
 * Runs the request on the Executor and posts each outcome through MainThread, so the client's
 * Callback runs on the main thread.
 */
public class GetBDetailInteractor implements Interactor, GetBDetail {

    private final Context context;
    private final Executor executor;
    private final MainThread mainThread;
    private GetBDetail.Callback callback;
    private int bookid;
    private int chapter_ids;

    @Inject
    public GetBDetailInteractor(Context context, Executor executor, MainThread mainThread) {
        this.context = context;
        this.executor = executor;
        this.mainThread = mainThread;
    }

    @Override
    public void execute(GetBDetail.Callback callback, int bookid, int chapter_ids) {
        if (callback == null) {
            throw new IllegalArgumentException("Callback can't be null, the client of this interactor needs to get the response in the callback");
        }
        // Kept in fields for run(); a second execute before run replaces them.
        this.callback = callback;
        this.bookid = bookid;
        this.chapter_ids = chapter_ids;
        this.executor.run(this);
    }

    @Override
    public void run() {
        BookDirRequestHelper.getBookDetialIn(context, new Callback() {
            @Override
            public void onBookDetialLoaded(final Bdetial bdetial) {
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onBookDetialLoaded(bdetial);
                    }
                });
            }

            @Override
            public void onConnectionError() {
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onConnectionError();
                    }
                });
            }
        }, bookid, chapter_ids);
    }
}
