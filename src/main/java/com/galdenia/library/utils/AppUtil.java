/*
 * Static lookups of package information through PackageManager: whether a package is installed,
 * and this app's package name, version name and version code. The version getters share
 * getPackageInfo, which turns a missing package into null. They then fall back to an empty name
 * and to code 0.
 */
package com.galdenia.library.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用信息
 */
public class AppUtil {

    /**
     * 是否安装了包名为packageName的应用
     */
    public static boolean isInsatalled(Context context, String packageName) {
        try {
            // getPackageInfo throws rather than returning null for an unknown package, so the
            // catch is what yields false.
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
