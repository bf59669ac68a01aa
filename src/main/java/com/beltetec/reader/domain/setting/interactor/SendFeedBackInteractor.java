/*
 * Submits user feedback through the Executor and reports the reply on the main thread. execute
 * checks the callback, saves it and the FeedBack in fields, and passes this object to
 * Executor.run. run sends that FeedBack to SettingRequestHelper.sendFeedBack together with an
 * inner callback that posts each outcome to MainThread.
 */
package com.beltetec.reader.domain.setting.interactor;

import android.content.Context;

import com.beltetec.reader.domain.setting.FeedBack;
import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.Interactor;
import com.beltetec.reader.executor.MainThread;
import com.beltetec.reader.support.SettingRequestHelper;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Sends a FeedBack (funid 45).
 * Runs the request on the Executor and posts each outcome through MainThread, so the client's
 * Callback runs on the main thread.
 */
public class SendFeedBackInteractor implements Interactor, SendFeedBack {

    private final Context context;
    private final Executor executor;
    private final MainThread mainThread;
    private SendFeedBack.Callback callback;
    /**
     * The FeedBack is stored as given; a null value is not rejected here and reaches sendFeedBack
     * as is.
     */
    private FeedBack feedBack;

    @Inject
    public SendFeedBackInteractor(Context context, Executor executor, MainThread mainThread) {
        this.context = context;
        this.executor = executor;
        this.mainThread = mainThread;
    }

    @Override
    public void execute(SendFeedBack.Callback callback, FeedBack feedBack) {
        // The check runs before the fields change, so a rejected call leaves the earlier callback
        // and FeedBack alone.
        if (callback == null) {
            throw new IllegalArgumentException("Callback can't be null, the client of this interactor needs to get the response in the callback");
        }
        // Kept in fields for run(); a second execute before run replaces them.
        this.callback = callback;
        this.feedBack = feedBack;
        this.executor.run(this);
    }

    @Override
    public void run() {
        SettingRequestHelper.sendFeedBack(context, new Callback() {
            @Override
            public void onSendSucceed(final JSONObject jsonObject) {
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSendSucceed(jsonObject);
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
        }, feedBack);
    }
}
