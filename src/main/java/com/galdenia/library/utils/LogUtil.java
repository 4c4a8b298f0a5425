/*
 * Wraps android.util.Log with one switch that turns off all output.
 */
package com.galdenia.library.utils;

import android.util.Log;

import com.galdenia.library.APPConfig;

/**
 * Logcat output, on only when isPrint (APPConfig.logPrint) is set.
 */
public class LogUtil {

    /**
     * Copied from APPConfig once, when the class loads. Assigning it later turns logging on or off
     * at run time.
     */
    public static boolean isPrint = APPConfig.logPrint;

    public static void v(String tag, String msg) {
        // String.valueOf lets a null message log as "null".
        if (isPrint) Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (isPrint) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (isPrint) Log.i(tag, String.valueOf(msg));
    }

    /**
     * Takes Object so a Throwable can be passed, as CrashHandler does. That logs only its
     * toString, not its stack trace.
     */
    public static void e(String tag, Object msg) {
        if (isPrint) Log.e(tag, String.valueOf(msg));
    }

    /**
     * The class's simple name becomes the tag.
     */
    public static void i(Class<?> clazz, String msg) {
        i(clazz.getSimpleName(), msg);
    }

    public static void e(Class<?> clazz, String msg) {
        e(clazz.getSimpleName(), msg);
    }
}
