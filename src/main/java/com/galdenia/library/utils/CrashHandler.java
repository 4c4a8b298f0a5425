package com.galdenia.library.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes each uncaught exception to FilesDirUrl.APP_DIR/CrashInfo/<package>/crash-<time>.log (the
 * folder the settings screen clears), then hands it on to the handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler INSTANCE = new CrashHandler();

    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // The handler to hand on to is the one found at the first init, so a later init never
        // chains this handler to one that already hands on to it
        if (this.context == null) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        }
        this.context = context.getApplicationContext();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /** The folder crash logs go to. */
    public File getCrashDir() {
        return new File(FilesDirUrl.APP_DIR + "/CrashInfo/" + context.getPackageName());
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            saveCrashInfo(thread, ex);
        } catch (IOException | RuntimeException e) {
            LogUtil.e("CrashHandler", e);
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    private String version() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName + " (" + info.versionCode + ")";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private File saveCrashInfo(Thread thread, Throwable ex) throws IOException {
        StringWriter trace = new StringWriter();
        ex.printStackTrace(new PrintWriter(trace));
        String time = new SimpleDateFormat("yyyyMMdd-HHmmss-SSS", Locale.US).format(new Date());
        String text = "time=" + time + "\nthread=" + thread.getName()
                + "\nversion=" + version()
                + "\nmodel=" + Build.MODEL + "\nsdk=" + Build.VERSION.SDK_INT + "\n\n" + trace;
        File dir = getCrashDir();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, "crash-" + time + ".log");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes("UTF-8"));
        }
        return file;
    }
}
