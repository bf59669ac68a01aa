/*
 * Runs registration in the background. execute checks and saves the callback and LoginUser, then
 * hands itself to Executor.run. run calls LoginRequestHelper.register with an adapter. The
 * adapter's methods only post Runnables to MainThread that forward the raw JSON reply or the
 * connection error, so the client gets both outcomes through MainThread and never from the helper
 * directly.
 */
package com.beltetec.reader.domain.login.interactor;

import android.content.Context;

import com.beltetec.reader.domain.login.LoginUser;
import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.Interactor;
import com.beltetec.reader.executor.MainThread;
import com.beltetec.reader.support.LoginRequestHelper;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Registers the given LoginUser (funid 4).
 * Runs the request on the Executor and posts each outcome through MainThread, so the client's
 * Callback runs on the main thread.
 */
public class SubmitRegisterInteractor implements Interactor, SubmitRegister {

    private final Context context;
    private final Executor executor;
    private final MainThread mainThread;
    private SubmitRegister.Callback callback;
    private LoginUser loginUser;

    @Inject
    public SubmitRegisterInteractor(Context context, Executor executor, MainThread mainThread) {
        this.context = context;
        this.executor = executor;
        this.mainThread = mainThread;
    }

    @Override
    public void execute(SubmitRegister.Callback callback, LoginUser loginUser) {
        // The check runs before any field changes, so a rejected call leaves the earlier callback
        // and loginUser in place.
        if (callback == null) {
            throw new IllegalArgumentException("Callback can't be null, the client of this interactor needs to get the response in the callback");
        }
        // Kept in fields for run(); a second execute before run replaces them.
        this.callback = callback;
        this.loginUser = loginUser;
        this.executor.run(this);
    }

    @Override
    public void run() {
        // new Callback() resolves to SubmitRegister.Callback, inherited through the implemented
        // interface, so the adapter and the client share one type.
        LoginRequestHelper.register(new Callback() {
            @Override
            public void onRegisterSubmit(final JSONObject jsonObject) {
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        // jsonObject is final so the Runnable can capture it. The callback field
                        // is read when the Runnable runs, not when the request was made.
                        callback.onRegisterSubmit(jsonObject);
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
        }, loginUser, context);
    }
}
