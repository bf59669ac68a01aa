/*
 * Runs a login in the background. execute checks and stores the callback and LoginUser, then
 * passes this object to Executor.run. run calls LoginRequestHelper.login with an adapter callback.
 * The adapter never answers the client directly: it wraps each result in a Runnable posted to
 * MainThread, so success and connection errors reach the client by the same route.
 */
package com.beltetec.reader.domain.login.interactor;

import android.content.Context;

import com.beltetec.reader.domain.login.LoginUser;
import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.Interactor;
import com.beltetec.reader.executor.MainThread;
import com.beltetec.reader.support.LoginRequestHelper;

import javax.inject.Inject;

/**
 * Logs in with the given LoginUser (funid 2).
 * Runs the request on the Executor and posts each outcome through MainThread, so the client's
 * Callback runs on the main thread.
 */
public class SubmitLoginInteractor implements Interactor, SubmitLogin {

    private final Context context;
    private final Executor executor;
    private final MainThread mainThread;
    private SubmitLogin.Callback callback;
    private LoginUser loginUser;

    @Inject
    public SubmitLoginInteractor(Context context, Executor executor, MainThread mainThread) {
        this.context = context;
        this.executor = executor;
        this.mainThread = mainThread;
    }

    @Override
    public void execute(SubmitLogin.Callback callback, LoginUser loginUser) {
        // Rejecting null here, on the caller's thread, stops the failure from appearing later as a
        // NullPointerException inside a posted Runnable.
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
        LoginRequestHelper.login(new Callback() {
            @Override
            public void onLoginSubmit(final User user) {
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        // Reads the callback field when the post runs, so a later execute call
                        // sends this result to the newer callback.
                        callback.onLoginSubmit(user);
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
