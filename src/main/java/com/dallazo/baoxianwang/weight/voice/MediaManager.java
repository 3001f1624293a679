package com.dallazo.baoxianwang.weight.voice;

import android.media.MediaPlayer;

/**
 * Plays one voice clip at a time.
 */
public class MediaManager {

    private static MediaPlayer sMediaPlayer;

    /**
     * Plays the file at filePath; onCompletion is called when it ends.
     */
    public static void playSound(String filePath, MediaPlayer.OnCompletionListener onCompletion) {
        try {
            sMediaPlayer = new MediaPlayer();
            sMediaPlayer.setOnCompletionListener(onCompletion);
            sMediaPlayer.setDataSource(filePath);
            sMediaPlayer.prepare();
            sMediaPlayer.start();
        } catch (Exception e) {
            release();
        }
    }

    /**
     * Stops and frees the clip playing now, if any.
     */
    public static void release() {
        if (sMediaPlayer != null) {
            sMediaPlayer.release();
            sMediaPlayer = null;
        }
    }
}
