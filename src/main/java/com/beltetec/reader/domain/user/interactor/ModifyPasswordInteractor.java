/*
 * Stores the callback and both passwords in execute, then queues this object on the shared
 * Executor, whose pool thread later calls run. run calls UserRequestHelper.modifyPassword with an
 * adapter that posts the reply or the connection error to the main thread through MainThread.post.
 * The three mutable fields carry the values from the caller's thread to the pool thread, so a
 * second execute before run sends the newer passwords.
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
 * Changes the password (funid 44).
 * Runs the request on the Executor and posts each outcome through MainThread, so the client's
 * Callback runs on the main thread.
 */
public class ModifyPasswordInteractor implements Interactor, ModifyPassword {

    private final Context context;
    private final Executor executor;
    private final MainThread mainThread;
    private ModifyPassword.Callback callback;
    /**
     * Neither password is checked: null or empty values go to the helper as they were passed.
     */
    private String old_password;
    private String new_password;

    @Inject
    public ModifyPasswordInteractor(Context context, Executor executor, MainThread mainThread) {
        this.context = context;
        this.executor = executor;
        this.mainThread = mainThread;
    }

    @Override
    public void execute(ModifyPassword.Callback callback, String old_password, String new_password) {
        if (callback == null) {
            throw new IllegalArgumentException("Callback can't be null, the client of this interactor needs to get the response in the callback");
        }
        // Kept in fields for run(); a second execute before run replaces them.
        this.callback = callback;
        this.old_password = old_password;
        this.new_password = new_password;
        // Returns at once, because Executor.run only queues this object, so the request runs later
        // on a pool thread.
        this.executor.run(this);
    }

    @Override
    public void run() {
        // The helper receives the adapter, then new_password before old_password, then context,
        // which is the reverse of execute's password order.
        UserRequestHelper.modifyPassword(new Callback() {
            @Override
            public void onModifyCallback(final JSONObject jsonObject) {
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        // Reads the field when the main thread runs this, not when the request
                        // began.
                        callback.onModifyCallback(jsonObject);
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
        }, new_password, old_password, context);
    }
}
