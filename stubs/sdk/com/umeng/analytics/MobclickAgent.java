/*
 * Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent; the served 8.0.0 jar needs
 * com.umeng.commonsdk, which no registry serves): only the members the app calls. Nothing is sent;
 * each call is recorded on the device as one tab-separated line (time, kind, name, attributes) in
 * <files dir>/umeng_analytics.log. Page calls carry no Context and use the last one seen.
 */
package com.umeng.analytics;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

public class MobclickAgent {
    public static final String LOG_FILE = "umeng_analytics.log";
    private static Context appContext;
    private static boolean encrypt, debug;

    public static void enableEncrypt(boolean enable) {
        encrypt = enable;
    }

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void onResume(Context context) {
        record(context, "resume", context.getClass().getName(), "");
    }

    public static void onPause(Context context) {
        record(context, "pause", context.getClass().getName(), "");
    }

    public static void onPageStart(String page) {
        record(null, "page_start", page, "");
    }

    public static void onPageEnd(String page) {
        record(null, "page_end", page, "");
    }

    public static void onEvent(Context context, String eventId) {
        record(context, "event", eventId, "");
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        record(context, "event", eventId, String.valueOf(map));
    }

    private static synchronized void record(Context context, String kind, String name, String extra) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
        if (appContext == null) {
            return;
        }
        String line = System.currentTimeMillis() + "\t" + kind + "\t" + name + "\t" + extra + "\n";
        try (FileOutputStream out = new FileOutputStream(new File(appContext.getFilesDir(), LOG_FILE), true)) {
            out.write(line.getBytes(Charset.forName("UTF-8")));
        } catch (IOException ignored) {
            // statistics never break the app
        }
    }
}
