/*
 * Performs the version check through the Executor and returns the result on the main thread.
 * execute rejects a null callback, records it and passes this object to Executor.run. run calls
 * SettingRequestHelper.updateVersion, whose answer arrives through an inner callback that posts a
 * Runnable to MainThread for either outcome.
 */
package com.beltetec.reader.domain.setting.interactor;

import android.content.Context;

import com.android.volley.VolleyError;
import com.beltetec.reader.domain.setting.VersionForUpdate;
import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.Interactor;
import com.beltetec.reader.executor.MainThread;
import com.beltetec.reader.support.SettingRequestHelper;

import javax.inject.Inject;

/**
 * Asks for the newest app version (funid 10).
 * Runs the request on the Executor and posts each outcome through MainThread, so the client's
 * Callback runs on the main thread.
 */
public class UpdateVersionInteractor implements Interactor, UpdateVersion {

    private final Context context;
    private final Executor executor;
    private final MainThread mainThread;
    /**
     * The Runnables read this field when they run on the main thread, so a later execute redirects
     * a reply that is still in flight.
     */
    private UpdateVersion.Callback callback;

    @Inject
    public UpdateVersionInteractor(Context context, Executor executor, MainThread mainThread) {
        this.context = context;
        this.executor = executor;
        this.mainThread = mainThread;
    }

    @Override
    public void execute(UpdateVersion.Callback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("Callback can't be null, the client of this interactor needs to get the response in the callback");
        }
        // Kept in fields for run(); a second execute before run replaces them.
        this.callback = callback;
        this.executor.run(this);
    }

    @Override
    public void run() {
        SettingRequestHelper.updateVersion(context, new Callback() {
            @Override
            public void onLaunchReportLoaded(final VersionForUpdate versionForUpdate) {
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLaunchReportLoaded(versionForUpdate);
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
        });
    }
}
