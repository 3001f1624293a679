package com.dallazo.baoxianwang.weight.voice;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import java.io.File;

/**
 * Press and hold to record a voice clip, release to finish. The clip is saved as an AMR file in
 * the app's cache folder "voice"; the listener gets its length in seconds and its path, or a null
 * path when recording failed. Nothing is recorded before setHasRecordPromission(true).
 */
public class AudioRecordButton extends Button {

    private boolean mHasRecordPromission;
    private AudioFinishRecorderListener mListener;
    private MediaRecorder mRecorder;
    private String mFilePath;
    private long mStartTime;

    public AudioRecordButton(Context context) {
        super(context);
        setText("按住 说话");
    }

    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("按住 说话");
    }

    public void setHasRecordPromission(boolean hasRecordPromission) {
        mHasRecordPromission = hasRecordPromission;
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mHasRecordPromission) {
                    startRecord();
                    setText("松开 结束");
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mStartTime > 0) {
                    float seconds = (SystemClock.elapsedRealtime() - mStartTime) / 1000f;
                    String path = stopRecord();
                    setText("按住 说话");
                    if (mListener != null) {
                        mListener.onFinished(seconds, path);
                    }
                }
                break;
        }
        return true;
    }

    private void startRecord() {
        mStartTime = SystemClock.elapsedRealtime();
        File dir = new File(getContext().getCacheDir(), "voice");
        dir.mkdirs();
        mFilePath = new File(dir, System.currentTimeMillis() + ".amr").getAbsolutePath();
        try {
            mRecorder = new MediaRecorder();
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile(mFilePath);
            mRecorder.prepare();
            mRecorder.start();
        } catch (Exception e) {
            mFilePath = null;
        }
    }

    /**
     * Stops the recorder and returns the file's path, or null when nothing was recorded.
     */
    private String stopRecord() {
        mStartTime = 0;
        try {
            mRecorder.stop();
        } catch (Exception e) {
            mFilePath = null;
        }
        mRecorder.release();
        mRecorder = null;
        return mFilePath;
    }

    public interface AudioFinishRecorderListener {
        void onFinished(float seconds, String filePath);
    }
}
