/*
 * Stand-in for Baidu Mobile Statistics (com.baidu.mobstat.StatService, not served by a registry):
 * only the members the app calls. Nothing is sent; each call is recorded on the device as one
 * tab-separated line (time, kind, name, label) in <files dir>/baidu_mobstat.log.
 */
package com.baidu.mobstat;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

public class StatService {
    public static final String LOG_FILE = "baidu_mobstat.log";

    public static void onResume(Context context) {
        record(context, "resume", context.getClass().getName(), "");
    }

    public static void onPause(Context context) {
        record(context, "pause", context.getClass().getName(), "");
    }

    public static void onEvent(Context context, String eventId, String label) {
        record(context, "event", eventId, label);
    }

    private static synchronized void record(Context context, String kind, String name, String label) {
        if (context == null) {
            return;
        }
        String line = System.currentTimeMillis() + "\t" + kind + "\t" + name + "\t" + label + "\n";
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), LOG_FILE), true)) {
            out.write(line.getBytes(Charset.forName("UTF-8")));
        } catch (IOException ignored) {
            // statistics never break the app
        }
    }
}
