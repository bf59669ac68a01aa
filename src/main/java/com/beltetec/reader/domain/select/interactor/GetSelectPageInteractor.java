/*
 * Fetches the select page through the Executor and delivers the result on the main thread. execute
 * rejects a null callback, keeps the callback in a field and passes this object to Executor.run.
 * run starts BookRequestHelper.prefectSelect with an inner callback that posts each outcome to
 * MainThread.
 */
package com.beltetec.reader.domain.select.interactor;

import android.content.Context;

import com.android.volley.VolleyError;
import com.beltetec.reader.domain.select.SelectPage;
import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.Interactor;
import com.beltetec.reader.executor.MainThread;
import com.beltetec.reader.support.BookRequestHelper;

import javax.inject.Inject;

/**
 * Loads the select page (funid 31).
 * Runs the request on the Executor and posts each outcome through MainThread, so the client's
 * Callback runs on the main thread.
 */
public class GetSelectPageInteractor implements Interactor, GetSelectPage {

    private final Context context;
    private final Executor executor;
    private final MainThread mainThread;
    /**
     * This field is the only per-request state. The posted Runnables read it at delivery time, so
     * the latest execute decides who receives the answer.
     */
    private GetSelectPage.Callback callback;

    @Inject
    public GetSelectPageInteractor(Context context, Executor executor, MainThread mainThread) {
        this.context = context;
        this.executor = executor;
        this.mainThread = mainThread;
    }

    @Override
    public void execute(GetSelectPage.Callback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("Callback can't be null, the client of this interactor needs to get the response in the callback");
        }
        // Kept in fields for run(); a second execute before run replaces them.
        this.callback = callback;
        this.executor.run(this);
    }

    @Override
    public void run() {
        BookRequestHelper.prefectSelect(context, new Callback() {
            @Override
            public void onSelectPageLoaded(final SelectPage selectPage) {
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSelectPageLoaded(selectPage);
                    }
                });
            }

            @Override
            public void onConnectionError(final VolleyError dataError) {
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onConnectionError(dataError);
                    }
                });
            }
        });
    }
}
