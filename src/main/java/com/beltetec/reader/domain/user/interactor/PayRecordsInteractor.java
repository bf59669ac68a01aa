/*
 * Stores the callback and page number in execute, then queues this object on the shared Executor,
 * whose pool thread later calls run. run calls BookRequestHelper.payRecords with the context, an
 * adapter and the page number, and the adapter posts either outcome to the main thread through
 * MainThread.post. The mutable fields are the only state passed from the calling thread to the
 * pool and main threads.
 */
package com.beltetec.reader.domain.user.interactor;

import android.content.Context;

import com.beltetec.reader.domain.user.PayRecordsPage;
import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.Interactor;
import com.beltetec.reader.executor.MainThread;
import com.beltetec.reader.support.BookRequestHelper;

import javax.inject.Inject;

/**
 * Loads one page of pay records (funid 16).
 * Runs the request on the Executor and posts each outcome through MainThread, so the client's
 * Callback runs on the main thread.
 */
public class PayRecordsInteractor implements Interactor, PayRecords {

    private final Context context;
    private final Executor executor;
    private final MainThread mainThread;
    private PayRecords.Callback callback;
    /**
     * Not validated: any int, including 0 or a negative value, reaches
     * BookRequestHelper.payRecords unchanged.
     */
    private int curr_page;

    @Inject
    public PayRecordsInteractor(Context context, Executor executor, MainThread mainThread) {
        this.context = context;
        this.executor = executor;
        this.mainThread = mainThread;
    }

    @Override
    public void execute(PayRecords.Callback callback, int curr_page) {
        if (callback == null) {
            throw new IllegalArgumentException("Callback can't be null, the client of this interactor needs to get the response in the callback");
        }
        // Kept in fields for run(); a second execute before run replaces them.
        this.callback = callback;
        this.curr_page = curr_page;
        // Returns at once, because Executor.run only queues this object on its pool.
        this.executor.run(this);
    }

    @Override
    public void run() {
        // Callback resolves to the PayRecords.Callback inherited through the interface, so a
        // result leaves the helper in the client's callback type.
        BookRequestHelper.payRecords(context, new Callback() {
            @Override
            public void onGetPageSucceed(final PayRecordsPage payRecordsPage) {
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        // The field is read at delivery time, so after a second execute the newest
                        // callback receives this page.
                        callback.onGetPageSucceed(payRecordsPage);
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
        }, curr_page);
    }
}
