/*
 * Sends a sign-in for one date through the Executor and hands back the reply on the main thread.
 * execute checks the callback, stores it with the date and passes this object to Executor.run. run
 * calls UserRequestHelper.signInAdd, whose outcomes arrive through an inner callback that posts
 * each one to MainThread.
 */
package com.beltetec.reader.domain.user.interactor;

import android.content.Context;

import com.android.volley.VolleyError;
import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.Interactor;
import com.beltetec.reader.executor.MainThread;
import com.beltetec.reader.support.UserRequestHelper;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Signs in for the given date (funid 53).
 * Runs the request on the Executor and posts each outcome through MainThread, so the client's
 * Callback runs on the main thread.
 */
public class AddSignInInteractor implements Interactor, AddSignIn {

    private final Context context;
    private final Executor executor;
    private final MainThread mainThread;
    private AddSignIn.Callback callback;
    /**
     * The date is passed to the helper as stored; a null value is not checked here.
     */
    private String date;

    @Inject
    public AddSignInInteractor(Context context, Executor executor, MainThread mainThread) {
        this.context = context;
        this.executor = executor;
        this.mainThread = mainThread;
    }

    @Override
    public void execute(AddSignIn.Callback callback, String date) {
        if (callback == null) {
            throw new IllegalArgumentException("Callback can't be null, the client of this interactor needs to get the response in the callback");
        }
        // Kept in fields for run(); a second execute before run replaces them.
        this.callback = callback;
        this.date = date;
        this.executor.run(this);
    }

    @Override
    public void run() {
        // Unlike the other helpers, signInAdd takes the callback first and the context and date
        // after it, and the arguments must follow that order.
        UserRequestHelper.signInAdd(new Callback() {
            @Override
            public void onAddSignInSucceed(final JSONObject jsonObject) {
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onAddSignInSucceed(jsonObject);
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
        }, context, date);
    }
}
