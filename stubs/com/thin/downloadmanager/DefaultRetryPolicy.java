package com.thin.downloadmanager;

/**
 * Stand-in for ThinDownloadManager's default retry policy: 5 s time-out, one retry.
 */
public class DefaultRetryPolicy implements RetryPolicy {

    @Override
    public int getCurrentTimeout() {
        return 5000;
    }

    @Override
    public int getRetryCount() {
        return 1;
    }
}
