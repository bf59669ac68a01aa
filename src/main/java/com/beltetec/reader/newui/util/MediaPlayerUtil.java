/*
 * Keeps one lazily created player object that owns at most one MediaPlayer at a time. startPlay
 * always goes through stopPlay first, and a finished clip ends through stopPlay as well, so each
 * clip's listener is told once and then dropped. isPlaying turns true as soon as preparation is
 * requested, before any sound starts.
 */
package com.beltetec.reader.newui.util;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * One shared player for voice clips: starting a clip stops the one playing before.
 */
public class MediaPlayerUtil {

    private static MediaPlayerUtil instance;

    private MediaPlayer player;
    private PlayListener listener;
    private boolean isPlaying;

    public interface PlayListener {
        void onPlayCompleteListener();
    }

    public static synchronized MediaPlayerUtil getInstance() {
        if (instance == null) {
            instance = new MediaPlayerUtil();
        }
        return instance;
    }

    /**
     * Plays a local path or URL. The previous clip's listener hears that its clip completed.
     */
    public void startPlay(String url, PlayListener playListener) throws IOException {
        // Stopping before the new listener is stored means the old clip's listener gets the
        // completion call, not the new one.
        stopPlay();
        listener = playListener;
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setDataSource(url);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // A finished clip is released and reported through the same path as a manual stop.
                stopPlay();
            }
        });
        player.prepareAsync();
        isPlaying = true;
    }

    public void stopPlay() {
        if (player != null) {
            player.release();
            player = null;
        }
        isPlaying = false;
        if (listener != null) {
            // The field is cleared before the call, so a listener that calls stopPlay or startPlay
            // from inside its callback is not notified a second time.
            PlayListener done = listener;
            listener = null;
            done.onPlayCompleteListener();
        }
    }

    public boolean getIsPlaying() {
        return isPlaying;
    }
}
