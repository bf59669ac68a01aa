package com.thin.downloadmanager;

/**
 * Stand-in for ThinDownloadManager's retry policy (the library is not served): the time-out of
 * one attempt and how many more attempts a failed download gets.
 */
public interface RetryPolicy {

    int getCurrentTimeout();

    int getRetryCount();
}
