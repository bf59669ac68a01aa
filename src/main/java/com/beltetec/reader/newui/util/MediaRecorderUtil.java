package com.beltetec.reader.newui.util;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.beltetec.reader.app.ReaderApplication;

import java.io.File;
import java.io.IOException;

/**
 * Records one voice clip at a time into a file in the app's cache directory and reports the elapsed seconds
 * once a second on the main thread.
 */
public class MediaRecorderUtil {

    private static MediaRecorderUtil instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder recorder;
    private RecordTimeListener listener;
    /** The clip file, reused by each recording. */
    private final String filePath = new File(ReaderApplication.getInstance().getCacheDir(), "voice_review.amr").getAbsolutePath();
    private long startTime;
    private int duration;

    public interface RecordTimeListener {
        /**
         * @param time seconds recorded so far
         */
        void onRecord(int time);
    }

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onRecord(elapsedSeconds());
            }
            handler.postDelayed(this, 1000);
        }
    };

    public static synchronized MediaRecorderUtil getInstancce() {
        if (instance == null) {
            instance = new MediaRecorderUtil();
        }
        return instance;
    }

    public void setRecordListener(RecordTimeListener listener) {
        this.listener = listener;
    }

    public void startRecord() {
        release();
        duration = 0;
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(filePath);
        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            release();
            return;
        }
        startTime = SystemClock.elapsedRealtime();
        handler.postDelayed(ticker, 1000);
    }

    /**
     * Ends the clip; getFilePath and getDuration then describe it.
     */
    public void stopRecord() {
        if (recorder != null) {
            duration = elapsedSeconds();
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // stop() fails when nothing was recorded yet
                e.printStackTrace();
            }
        }
        release();
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * @return length of the last clip in seconds
     */
    public int getDuration() {
        return duration;
    }

    public void onDestory() {
        release();
        listener = null;
    }

    private int elapsedSeconds() {
        return (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
    }

    private void release() {
        handler.removeCallbacks(ticker);
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}
