package com.galdenia.library.utils;

import android.os.Environment;

/**
 * Roots on external storage that the app writes under.
 */
public class FilesDirUrl {

    /** The external storage root. */
    public static final String APP_DIR = Environment.getExternalStorageDirectory().getAbsolutePath();

    /** File that keeps the random device id when there is no IMEI or MAC. */
    public static final String DEVID_DIR = APP_DIR + "/.galdenia/devid";
}
