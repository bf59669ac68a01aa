package com.thin.downloadmanager;

/**
 * Stand-in for ThinDownloadManager's listener; called on the main thread (see ThinDownloadManager).
 */
public interface DownloadStatusListener {

    void onDownloadComplete(int id);

    void onDownloadFailed(int id, int errorCode, String errorMessage);

    void onProgress(int id, long totalBytes, long downloadedBytes, int progress);
}
