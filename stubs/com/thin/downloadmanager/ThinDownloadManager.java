/*
 * Each add() takes the next id from a per-manager counter starting at 1, and requests of equal
 * priority run in the order they were added. Every attempt uses the same time-out for connecting
 * and for reading. A request without a listener still downloads, but nothing is posted for it.
 */
package com.thin.downloadmanager;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for ThinDownloadManager (the library is not served): downloads each request's URI
 * with HttpURLConnection to the destination path on a pool of worker threads (higher priority
 * first), retrying as its RetryPolicy says, and reports progress, completion or failure to the
 * request's listener on the main looper. The failure code is the HTTP status for an HTTP error,
 * else -1.
 */
public class ThinDownloadManager {

    private final AtomicInteger ids = new AtomicInteger();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ThreadPoolExecutor executor;

    public ThinDownloadManager(int threadPoolSize) {
        executor = new ThreadPoolExecutor(threadPoolSize, threadPoolSize, 0, TimeUnit.MILLISECONDS,
                new PriorityBlockingQueue<Runnable>(), new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        Thread t = new Thread(r, "ThinDownloadManager");
                        t.setDaemon(true);
                        return t;
                    }
                });
    }

    /** Queues the request and returns its download id. */
    public int add(DownloadRequest request) {
        int id = ids.incrementAndGet();
        executor.execute(new Task(id, request));
        return id;
    }

    /** Stops the worker threads; downloads still queued or running are dropped. */
    public void release() {
        executor.shutdownNow();
    }

    private static class HttpStatusException extends IOException {
        final int status;

        HttpStatusException(int status) {
            super("HTTP " + status);
            this.status = status;
        }
    }

    private class Task implements Runnable, Comparable<Task> {
        final int id;
        final DownloadRequest request;
        int lastProgress = -1;

        Task(int id, DownloadRequest request) {
            this.id = id;
            this.request = request;
        }

        @Override
        public int compareTo(Task other) {
            int c = other.request.priority.compareTo(request.priority);
            return c != 0 ? c : id - other.id;
        }

        @Override
        public void run() {
            IOException error = null;
            for (int attempt = 0; attempt <= request.retryPolicy.getRetryCount(); attempt++) {
                try {
                    download();
                    post(new Runnable() {
                        @Override
                        public void run() {
                            request.listener.onDownloadComplete(id);
                        }
                    });
                    return;
                } catch (IOException e) {
                    error = e;
                }
            }
            final int code = error instanceof HttpStatusException ? ((HttpStatusException) error).status : -1;
            final String message = error.toString();
            post(new Runnable() {
                @Override
                public void run() {
                    request.listener.onDownloadFailed(id, code, message);
                }
            });
        }

        private void download() throws IOException {
            HttpURLConnection conn = (HttpURLConnection) new URL(request.uri.toString()).openConnection();
            conn.setConnectTimeout(request.retryPolicy.getCurrentTimeout());
            conn.setReadTimeout(request.retryPolicy.getCurrentTimeout());
            try {
                int status = conn.getResponseCode();
                if (status / 100 != 2) {
                    throw new HttpStatusException(status);
                }
                final long total = conn.getContentLength();
                File file = new File(request.destinationUri.getPath());
                if (file.getParentFile() != null) {
                    file.getParentFile().mkdirs();
                }
                InputStream in = conn.getInputStream();
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buf = new byte[8192];
                    long done = 0;
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        done += n;
                        progress(total, done);
                    }
                } finally {
                    out.close();
                    in.close();
                }
            } finally {
                conn.disconnect();
            }
        }

        /** Reports when the percentage changes (it stays 0 while the length is unknown). */
        private void progress(final long total, final long done) {
            final int progress = total > 0 ? (int) (done * 100 / total) : 0;
            if (progress == lastProgress) {
                return;
            }
            lastProgress = progress;
            post(new Runnable() {
                @Override
                public void run() {
                    request.listener.onProgress(id, total, done, progress);
                }
            });
        }

        private void post(Runnable r) {
            if (request.listener != null) {
                mainHandler.post(r);
            }
        }
    }
}
