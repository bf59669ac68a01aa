/*
 * Stores the callback and sex value in execute, then queues this object on the shared Executor,
 * whose pool thread later calls run. run calls UserRequestHelper.updateSex with an adapter, the
 * value and the context, and the adapter posts either outcome to the main thread through
 * MainThread.post. The mutable fields carry the request from the caller's thread to the pool
 * thread and the main thread.
 */
package com.beltetec.reader.domain.user.interactor;

import android.content.Context;

import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.Interactor;
import com.beltetec.reader.executor.MainThread;
import com.beltetec.reader.support.UserRequestHelper;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Changes the sex (funid 41).
 * Runs the request on the Executor and posts each outcome through MainThread, so the client's
 * Callback runs on the main thread.
 */
public class UpdateSexInteractor implements Interactor, UpdateSex {

    private final Context context;
    private final Executor executor;
    private final MainThread mainThread;
    private UpdateSex.Callback callback;
    /**
     * Passed to the helper as a String without checks, so null or any text goes through unchanged.
     */
    private String sex;

    @Inject
    public UpdateSexInteractor(Context context, Executor executor, MainThread mainThread) {
        this.context = context;
        this.executor = executor;
        this.mainThread = mainThread;
    }

    @Override
    public void execute(UpdateSex.Callback callback, String sex) {
        if (callback == null) {
            throw new IllegalArgumentException("Callback can't be null, the client of this interactor needs to get the response in the callback");
        }
        // Kept in fields for run(); a second execute before run replaces them.
        this.callback = callback;
        this.sex = sex;
        // Returns at once, because Executor.run only queues this object, so the caller is never
        // blocked.
        this.executor.run(this);
    }

    @Override
    public void run() {
        // Callback resolves to the UpdateSex.Callback inherited through the interface; the adapter
        // goes first, then sex, then context.
        UserRequestHelper.updateSex(new Callback() {
            @Override
            public void onUpdateSexSucceed(final JSONObject jsonObject) {
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        // Reads the field when the main thread runs this, not when the request
                        // began.
                        callback.onUpdateSexSucceed(jsonObject);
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
        }, sex, context);
    }
}
