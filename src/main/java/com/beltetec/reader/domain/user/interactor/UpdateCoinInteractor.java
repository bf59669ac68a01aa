package com.beltetec.reader.domain.user.interactor;

import android.content.Context;

import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.Interactor;
import com.beltetec.reader.executor.MainThread;
import com.beltetec.reader.support.BookDirRequestHelper;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Buys chapters of a book with coins (the caller names the funid).
 * Runs the request on the Executor and posts each outcome through MainThread, so the client's
 * Callback runs on the main thread.
 */
public class UpdateCoinInteractor implements Interactor, UpdateCoin {

    private final Context context;
    private final Executor executor;
    private final MainThread mainThread;
    private UpdateCoin.Callback callback;
    private String bookid;
    private String chapter_ids;
    private String funid;

    @Inject
    public UpdateCoinInteractor(Context context, Executor executor, MainThread mainThread) {
        this.context = context;
        this.executor = executor;
        this.mainThread = mainThread;
    }

    @Override
    public void execute(UpdateCoin.Callback callback, String bookid, String chapter_ids, String funid) {
        if (callback == null) {
            throw new IllegalArgumentException("Callback can't be null, the client of this interactor needs to get the response in the callback");
        }
        // Kept in fields for run(); a second execute before run replaces them.
        this.callback = callback;
        this.bookid = bookid;
        this.chapter_ids = chapter_ids;
        this.funid = funid;
        this.executor.run(this);
    }

    @Override
    public void run() {
        BookDirRequestHelper.buyCharpter(new Callback() {
            @Override
            public void onUpdateCoinSucceed(final JSONObject jsonObject) {
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onUpdateCoinSucceed(jsonObject);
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
        }, chapter_ids, funid, bookid, context);
    }
}
