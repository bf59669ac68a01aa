package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Umeng push SDK: the served SDK carries fixed outside addresses and no push
 * service is reachable here, so registration fails (reported on the main looper, as the SDK
 * reports it) and the device has no registration id.
 */
public class PushAgent {

    private static PushAgent instance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /** No notification is ever shown here, so the sound setting has nothing to act on. */
    public void setNotificationPlaySound(int mode) {
    }

    /** No notification is ever clicked here, so the handler is never called. */
    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
    }

    public void register(final IUmengRegisterCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure("-1", "push service not reachable");
            }
        });
    }

    /** Empty: this device never registered. */
    public String getRegistrationId() {
        return "";
    }

    public void onAppStart() {
    }
}
