/*
 * Empties internal, external or given cache folders by walking each tree depth first and deleting
 * files and then the emptied subfolders. Errors are ignored.
 */
package com.galdenia.library.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Clears cache folders: their contents go, the folders stay.
 */
public class FileCacheUtil {

    /** /data/data/<pkg>/cache */
    public static void cleanInternalCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    /** /sdcard/Android/data/<pkg>/cache, when external storage is mounted. */
    public static void cleanExternalCache(Context context) {
        // The external cache is only touched when storage is mounted read-write.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    public static void cleanCustomCache(String path) {
        if (!CheckUtil.isEmpty(path)) {
            deleteContents(new File(path));
        }
    }

    private static void deleteContents(File dir) {
        // A null folder, a plain file or a failed listing gives null and nothing is deleted.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // The subfolder is emptied first, because File.delete fails on a non-empty folder.
                deleteContents(file);
            }
            file.delete();
        }
    }
}
