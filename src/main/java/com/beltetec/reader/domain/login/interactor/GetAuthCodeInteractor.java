package com.beltetec.reader.domain.login.interactor;

import android.content.Context;

import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.Interactor;
import com.beltetec.reader.executor.MainThread;
import com.beltetec.reader.support.LoginRequestHelper;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Asks for an SMS auth code for a phone number (funid 6).
 * Runs the request on the Executor and posts each outcome through MainThread, so the client's
 * Callback runs on the main thread.
 */
public class GetAuthCodeInteractor implements Interactor, GetAuthCode {

    private final Context context;
    private final Executor executor;
    private final MainThread mainThread;
    private GetAuthCode.Callback callback;
    private String phoneNumber;

    @Inject
    public GetAuthCodeInteractor(Context context, Executor executor, MainThread mainThread) {
        this.context = context;
        this.executor = executor;
        this.mainThread = mainThread;
    }

    @Override
    public void execute(GetAuthCode.Callback callback, String phoneNumber) {
        if (callback == null) {
            throw new IllegalArgumentException("Callback can't be null, the client of this interactor needs to get the response in the callback");
        }
        // Kept in fields for run(); a second execute before run replaces them.
        this.callback = callback;
        this.phoneNumber = phoneNumber;
        this.executor.run(this);
    }

    @Override
    public void run() {
        LoginRequestHelper.obtainAuthCode(new Callback() {
            @Override
            public void onAuthCodeLode(final JSONObject jsonObject) {
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onAuthCodeLode(jsonObject);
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
        }, phoneNumber, context);
    }
}
