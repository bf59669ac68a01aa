/*
 * Checks and stores the client's callback in execute, then queues this object on the shared
 * Executor, whose pool thread later calls run. run calls UserRequestHelper.signInPage with an
 * adapter whose two methods each wrap the outcome in a Runnable for MainThread.post. The callback
 * field is the only state that the calling thread, the pool thread and the main thread share.
 */
package com.beltetec.reader.domain.user.interactor;

import android.content.Context;

import com.android.volley.VolleyError;
import com.beltetec.reader.domain.user.SignInPage;
import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.Interactor;
import com.beltetec.reader.executor.MainThread;
import com.beltetec.reader.support.UserRequestHelper;

import javax.inject.Inject;

/**
 * Loads the sign-in page (funid 47).
 * Runs the request on the Executor and posts each outcome through MainThread, so the client's
 * Callback runs on the main thread.
 */
public class GetSignInPageInteractor implements Interactor, GetSignInPage {

    private final Context context;
    private final Executor executor;
    private final MainThread mainThread;
    /**
     * Reassigned by every execute and read only inside the posted Runnables, so the client's
     * method always runs on the main thread.
     */
    private GetSignInPage.Callback callback;

    @Inject
    public GetSignInPageInteractor(Context context, Executor executor, MainThread mainThread) {
        this.context = context;
        this.executor = executor;
        this.mainThread = mainThread;
    }

    @Override
    public void execute(GetSignInPage.Callback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("Callback can't be null, the client of this interactor needs to get the response in the callback");
        }
        // Kept in fields for run(); a second execute before run replaces them.
        this.callback = callback;
        // Returns at once, because Executor.run only hands this object to its pool, so execute
        // never blocks the caller.
        this.executor.run(this);
    }

    @Override
    public void run() {
        // Callback resolves to the GetSignInPage.Callback inherited through the interface; the
        // adapter goes first in the call and the context last.
        UserRequestHelper.signInPage(new Callback() {
            @Override
            public void onGetPageSucceed(final SignInPage signInPage) {
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        // The field is read when the main thread runs this, so a later execute
                        // redirects an earlier result to the newer callback.
                        callback.onGetPageSucceed(signInPage);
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
