/*
 * Stores the client's callback in execute, then queues this object on the shared Executor, whose
 * pool thread later calls run. run calls UserRequestHelper.upDateUser with an adapter and the
 * context, and the adapter wraps the User or the VolleyError in a Runnable for MainThread.post.
 * The callback field is the only state that the caller's thread, the pool thread and the main
 * thread share.
 */
package com.beltetec.reader.domain.user.interactor;

import android.content.Context;

import com.android.volley.VolleyError;
import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.Interactor;
import com.beltetec.reader.executor.MainThread;
import com.beltetec.reader.support.UserRequestHelper;

import javax.inject.Inject;

/**
 * Reloads the logged-in user (funid 15).
 * Runs the request on the Executor and posts each outcome through MainThread, so the client's
 * Callback runs on the main thread.
 */
public class UpdateUserInteractor implements Interactor, UpdateUser {

    private final Context context;
    private final Executor executor;
    private final MainThread mainThread;
    /**
     * Reassigned by every execute and read only inside the posted Runnables, so the client's
     * method runs on the main thread.
     */
    private UpdateUser.Callback callback;

    @Inject
    public UpdateUserInteractor(Context context, Executor executor, MainThread mainThread) {
        this.context = context;
        this.executor = executor;
        this.mainThread = mainThread;
    }

    @Override
    public void execute(UpdateUser.Callback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("Callback can't be null, the client of this interactor needs to get the response in the callback");
        }
        // Kept in fields for run(); a second execute before run replaces them.
        this.callback = callback;
        // Returns at once, because Executor.run only queues this object on its pool.
        this.executor.run(this);
    }

    @Override
    public void run() {
        // Callback resolves to the UpdateUser.Callback inherited through the interface.
        UserRequestHelper.upDateUser(new Callback() {
            @Override
            public void onUpdateUserSucceed(final User user) {
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onUpdateUserSucceed(user);
                    }
                });
            }

            @Override
            public void onConnectionError(final VolleyError dataError) {
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        // The VolleyError is passed on unchanged, so the client sees the helper's
                        // error object.
                        callback.onConnectionError(dataError);
                    }
                });
            }
        }, context);
    }
}
