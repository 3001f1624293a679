/*
 * Stand-in for the iFlytek speech SDK's dictation dialog: a plain dialog saying "请说话…" that keeps
 * its parameters. It has no speech service; a test hands the service's answer to the dialog shown
 * last with RecognizerDialog.deliverResult(json, isLast) or deliverError(error). The dialog closes
 * after the last result or an error.
 */
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

import java.util.HashMap;
import java.util.Map;

public class RecognizerDialog extends Dialog {
    private static RecognizerDialog sShown;

    private final InitListener mInitListener;
    private final Map<String, String> mParameters = new HashMap<>();
    private RecognizerDialogListener mListener;

    public RecognizerDialog(Context context, InitListener initListener) {
        super(context);
        mInitListener = initListener;
        TextView text = new TextView(context);
        text.setText("请说话…");
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        setContentView(text);
    }

    public boolean setParameter(String key, String value) {
        mParameters.put(key, value);
        return true;
    }

    public void setListener(RecognizerDialogListener listener) {
        mListener = listener;
    }

    @Override
    public void show() {
        super.show();
        sShown = this;
    }

    /** For tests: the speech service's result (its JSON text) for the dialog shown last. */
    public static void deliverResult(String json, boolean isLast) {
        RecognizerDialog dialog = sShown;
        if (dialog == null) {
            return;
        }
        if (isLast) {
            sShown = null;
            dialog.dismiss();
        }
        if (dialog.mListener != null) {
            dialog.mListener.onResult(new RecognizerResult(json), isLast);
        }
    }

    /** For tests: the speech service's failure for the dialog shown last. */
    public static void deliverError(SpeechError error) {
        RecognizerDialog dialog = sShown;
        if (dialog == null) {
            return;
        }
        sShown = null;
        dialog.dismiss();
        if (dialog.mListener != null) {
            dialog.mListener.onError(error);
        }
    }
}
