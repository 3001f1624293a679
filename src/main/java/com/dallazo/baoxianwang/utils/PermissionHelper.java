/*
 * Runs the ask-and-answer flow of Android runtime permissions around one listener held between
 * request and result. requestPermissions stores the listener, checks each permission with
 * ContextCompat, and then answers at once, asks the system directly, or first shows a two-button
 * dialog. The system's answer comes back through the Activity into handleRequestPermissionsResult,
 * which splits it into granted and denied names.
 */
package com.dallazo.baoxianwang.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions for one Activity. requestPermissions calls doAfterGrand at once when every
 * permission is already held; otherwise it asks the system (first showing the explanation in a
 * dialog when the system says a rationale is due). The Activity's onRequestPermissionsResult must
 * hand its results to handleRequestPermissionsResult, which then calls doAfterGrand when all were
 * granted and doAfterDenied otherwise.
 */
public class PermissionHelper {

    /**
     * The request code given to the system, so that handleRequestPermissionsResult ignores results
     * from the Activity's other requests.
     */
    private static final int REQUEST_CODE = 0x4b1;

    private Activity mActivity;
    /**
     * Replaced by each requestPermissions call, so only the listener of the latest request hears
     * the result.
     */
    private PermissionListener mListener;

    public interface PermissionListener {
        void doAfterGrand(String... permission);

        void doAfterDenied(String... permission);
    }

    public PermissionHelper(Activity activity) {
        mActivity = activity;
    }

    public void requestPermissions(String explanation, PermissionListener listener, final String... permissions) {
        mListener = listener;
        // An empty permission list also passes this check, so it is reported as granted at once.
        if (allGranted(permissions)) {
            listener.doAfterGrand(permissions);
            return;
        }
        boolean rationale = false;
        for (String permission : permissions) {
            // There is no break, so the dialog is shown if any single permission wants a
            // rationale.
            if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission)) {
                rationale = true;
            }
        }
        if (rationale) {
            new AlertDialog.Builder(mActivity)
                    .setMessage(explanation)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(mActivity, permissions, REQUEST_CODE);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel reports every requested permission as denied without asking
                            // the system.
                            mListener.doAfterDenied(permissions);
                        }
                    })
                    .setCancelable(false)
                    .show();
        } else {
            ActivityCompat.requestPermissions(mActivity, permissions, REQUEST_CODE);
        }
    }

    public void handleRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || mListener == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A missing result counts as denied. For example, permissions [CAMERA, STORAGE] with
            // results [GRANTED, DENIED] gives doAfterDenied(STORAGE).
            if (grantResults.length <= i || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // doAfterGrand gets the whole list, while doAfterDenied gets only the refused names. An
        // empty result goes to doAfterDenied with an empty array.
        if (permissions.length > 0 && denied.isEmpty()) {
            mListener.doAfterGrand(permissions);
        } else {
            mListener.doAfterDenied(denied.toArray(new String[0]));
        }
    }

    private boolean allGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
