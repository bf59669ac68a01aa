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
 * Signs the user in for today (funid 48).
 * Runs the request on the Executor and posts each outcome through MainThread, so the client's
 * Callback runs on the main thread.
 */
public class GetSignInInteractor implements Interactor, GetSignIn {

    private final Context context;
    private final Executor executor;
    private final MainThread mainThread;
    private GetSignIn.Callback callback;

    @Inject
    public GetSignInInteractor(Context context, Executor executor, MainThread mainThread) {
        this.context = context;
        this.executor = executor;
        this.mainThread = mainThread;
    }

    @Override
    public void execute(GetSignIn.Callback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("Callback can't be null, the client of this interactor needs to get the response in the callback");
        }
        // Kept in fields for run(); a second execute before run replaces them.
        this.callback = callback;
        this.executor.run(this);
    }

    @Override
    public void run() {
        UserRequestHelper.signIn(new Callback() {
            @Override
            public void onGetPageSucceed(final JSONObject jsonObject) {
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onGetPageSucceed(jsonObject);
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
        }, context);
    }
}
