/*
 * Sends the launch report through the Executor and brings the reply back to the main thread.
 * execute validates the callback, stores it and passes this object to Executor.run. run then calls
 * SettingRequestHelper.launchReport with an inner callback whose success and error methods each
 * wrap the client call in a Runnable posted to MainThread.
 */
package com.beltetec.reader.domain.setting.interactor;

import android.content.Context;

import com.android.volley.VolleyError;
import com.beltetec.reader.domain.setting.Setting;
import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.Interactor;
import com.beltetec.reader.executor.MainThread;
import com.beltetec.reader.support.SettingRequestHelper;

import javax.inject.Inject;

/**
 * Reports the app launch (funid 9).
 * Runs the request on the Executor and posts each outcome through MainThread, so the client's
 * Callback runs on the main thread.
 */
public class LaunchReportInteractor implements Interactor, LaunchReport {

    private final Context context;
    private final Executor executor;
    private final MainThread mainThread;
    /**
     * Both execute and the posted Runnables use this field. Because it is read at delivery,
     * overlapping calls report to whichever callback was stored last.
     */
    private LaunchReport.Callback callback;

    @Inject
    public LaunchReportInteractor(Context context, Executor executor, MainThread mainThread) {
        this.context = context;
        this.executor = executor;
        this.mainThread = mainThread;
    }

    @Override
    public void execute(LaunchReport.Callback callback) {
        // Fails at once on the caller's thread, before Executor.run is reached, rather than later
        // during delivery.
        if (callback == null) {
            throw new IllegalArgumentException("Callback can't be null, the client of this interactor needs to get the response in the callback");
        }
        // Kept in fields for run(); a second execute before run replaces them.
        this.callback = callback;
        this.executor.run(this);
    }

    @Override
    public void run() {
        SettingRequestHelper.launchReport(context, new Callback() {
            @Override
            public void onLaunchReportLoaded(final Setting setting) {
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLaunchReportLoaded(setting);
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
