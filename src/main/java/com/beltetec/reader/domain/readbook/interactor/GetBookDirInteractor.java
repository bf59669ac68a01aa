/*
 * Runs the chapter-list request through the Executor and returns its outcome on the main thread.
 * execute checks the callback, stores it with the arguments, then passes this object to
 * Executor.run. run gives BookDirRequestHelper.prefectConDir an inner callback, and each of that
 * callback's two methods posts a Runnable to MainThread.
 */
package com.beltetec.reader.domain.readbook.interactor;

import android.content.Context;

import com.beltetec.reader.domain.readbook.BookDir;
import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.Interactor;
import com.beltetec.reader.executor.MainThread;
import com.beltetec.reader.support.BookDirRequestHelper;

import javax.inject.Inject;

/**
 * Loads one page of a book's chapter list (funid 24).
 * Runs the request on the Executor and posts each outcome through MainThread, so the client's
 * Callback runs on the main thread.
 */
public class GetBookDirInteractor implements Interactor, GetBookDir {

    private final Context context;
    private final Executor executor;
    private final MainThread mainThread;
    /**
     * The posted Runnable reads this field only when it runs, so an execute between request and
     * delivery sends the earlier result to the newer callback.
     */
    private GetBookDir.Callback callback;
    private BookDir bookDir;
    private boolean isRead;

    @Inject
    public GetBookDirInteractor(Context context, Executor executor, MainThread mainThread) {
        this.context = context;
        this.executor = executor;
        this.mainThread = mainThread;
    }

    @Override
    public void execute(GetBookDir.Callback callback, BookDir bookDir, boolean isRead) {
        // The exception is thrown before any field is written, so a rejected call leaves a pending
        // request's state intact.
        if (callback == null) {
            throw new IllegalArgumentException("Callback can't be null, the client of this interactor needs to get the response in the callback");
        }
        // Kept in fields for run(); a second execute before run replaces them.
        this.callback = callback;
        this.bookDir = bookDir;
        this.isRead = isRead;
        this.executor.run(this);
    }

    @Override
    public void run() {
        BookDirRequestHelper.prefectConDir(context, new Callback() {
            @Override
            public void onBookDirLoaded(final BookDir bookDir) {
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onBookDirLoaded(bookDir);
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
        }, bookDir, isRead);
    }
}
