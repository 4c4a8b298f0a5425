/*
 * Reads the resources' DisplayMetrics for screen size in pixels, density dpi, and dp-to-pixel
 * conversion.
 */
package com.galdenia.library.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size and density.
 */
public class DisplayUtil {

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int getScreenDpi(Context context) {
        return metrics(context).densityDpi;
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to nearest for positive values: 3dp at density 1.5
        // is 4.5, plus 0.5 gives 5.
        return (int) (dpValue * metrics(context).density + 0.5f);
    }
}
