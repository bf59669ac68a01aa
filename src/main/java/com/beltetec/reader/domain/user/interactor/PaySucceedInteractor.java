/*
 * Sends a payment outcome through a background executor and hands the reply back on the main
 * thread. execute stores its arguments in fields and gives this object to the Executor, whose run
 * forwards them to UserRequestHelper.paySucceed. Either outcome is re-posted through MainThread to
 * the client's callback. run reads the fields as they are when it runs.
 */
package com.beltetec.reader.domain.user.interactor;

import android.content.Context;

import com.beltetec.reader.executor.Executor;
import com.beltetec.reader.executor.Interactor;
import com.beltetec.reader.executor.MainThread;
import com.beltetec.reader.support.UserRequestHelper;

import javax.inject.Inject;

import org.json.JSONObject;

public class PaySucceedInteractor implements Interactor, PaySucceed {
    private final Executor executor;
    private final MainThread mainThread;
    private PaySucceed.Callback callback;
    private Context context;
    private int type;
    private String orderId;
    private int amount;
    private int result;
    private String retCode;

    @Inject
    PaySucceedInteractor(Context activityContext, Executor executor, MainThread mainThread) {
        this.context = activityContext;
        this.executor = executor;
        this.mainThread = mainThread;
    }

    @Override
    public void execute(PaySucceed.Callback callback,
                        int type,
                        String orderId,
                        int amount,
                        int result,
                        String retCode) {
        // Rejected up front because both outcome paths later call this callback from a posted
        // Runnable.
        if (callback == null) {
            throw new IllegalArgumentException("Callback can't be null, the " + "client of this interactor needs to get the response in the callback");
        }
        // Kept in fields because run takes no parameters and must read them later.
        this.callback = callback;
        this.type = type;
        this.orderId = orderId;
        this.amount = amount;
        this.result = result;
        this.retCode = retCode;

        this.executor.run(this);
    }

    @Override
    public void run() {
        // Wraps the client's callback so each outcome goes through mainThread.post instead of
        // reaching the client directly.
        UserRequestHelper.paySucceed(new PaySucceed.Callback() {
            @Override
            public void onCallback(JSONObject jsonObject) {
                notifyModifyBack(jsonObject);
            }

            @Override
            public void onConnectionError() {
                notifyError();
            }
        }, context, type, orderId, amount, result, retCode);
    }

    private void notifyError() {
        this.mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onConnectionError();
            }
        });
    }

    private void notifyModifyBack(final JSONObject jsonObject) {
        this.mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onCallback(jsonObject);
            }
        });
    }
}
