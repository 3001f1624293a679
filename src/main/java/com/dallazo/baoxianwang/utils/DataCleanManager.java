/*
 * Measures and empties the app's cache directories. Both public methods look at the internal
 * cache, and at the external cache only while external storage is mounted. Size is summed
 * recursively over files, and deletion removes nested contents before their folders.
 */
package com.dallazo.baoxianwang.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache: the internal cache directory plus the external one when storage is mounted.
 */
public class DataCleanManager {

    /**
     * The cache's size as text: "0.00KB" up to KB, then MB and GB, two decimals.
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalCacheDir can return null; getFolderSize then adds 0.
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    /**
     * Deletes everything inside the cache directories; the directories themselves stay.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Emptied before its own delete, since a directory is only deleted when empty;
                // failed deletes are ignored.
                deleteContents(file);
            }
            file.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            // A plain file counts its own length; a directory counts only the sum of what it
            // holds.
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static String getFormatSize(long size) {
        // Example: 1536 bytes give 1.50KB; 2097152 bytes are 2048 KB, so they fall through to
        // 2.00MB.
        double kb = size / 1024.0;
        if (kb < 1024) {
            // Locale.US keeps the decimal separator a dot whatever the phone's language.
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double mb = kb / 1024.0;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", mb / 1024.0);
    }
}
