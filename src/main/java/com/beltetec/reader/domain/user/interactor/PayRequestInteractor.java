/*
 * Stores the callback, type and amount in execute, then queues this object on the shared Executor,
 * whose pool thread later calls run. run calls UserRequestHelper.payRequest with an adapter, the
 * context, type and amount, and the adapter wraps the reply or the connection error in a Runnable
 * for MainThread.post. The mutable fields carry these values from the caller's thread to the pool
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
 * Creates a payment order (funid 7).
 * Runs the request on the Executor and posts each outcome through MainThread, so the client's
 * Callback runs on the main thread.
 */
public class PayRequestInteractor implements Interactor, PayRequest {

    private final Context context;
    private final Executor executor;
    private final MainThread mainThread;
    private PayRequest.Callback callback;
    /**
     * type and amount are not range-checked here; zero or negative values reach the helper
     * unchanged.
     */
    private int type;
    private int amount;

    @Inject
    public PayRequestInteractor(Context context, Executor executor, MainThread mainThread) {
        this.context = context;
        this.executor = executor;
        this.mainThread = mainThread;
    }

    @Override
    public void execute(PayRequest.Callback callback, int type, int amount) {
        if (callback == null) {
            throw new IllegalArgumentException("Callback can't be null, the client of this interactor needs to get the response in the callback");
        }
        // Kept in fields for run(); a second execute before run replaces them.
        this.callback = callback;
        this.type = type;
        this.amount = amount;
        // Returns at once, because Executor.run only queues this object, so the order is created
        // later on a pool thread.
        this.executor.run(this);
    }

    @Override
    public void run() {
        // Arguments go in the order adapter, context, type, amount.
        UserRequestHelper.payRequest(new Callback() {
            @Override
            public void onCallback(final JSONObject jsonObject) {
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        // Reads the field when the main thread runs this, so a later execute
                        // redirects the result to the newer callback.
                        callback.onCallback(jsonObject);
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
        }, context, type, amount);
    }
}
