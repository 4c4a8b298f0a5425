/*
 * Shows short toasts with the application context, either a new toast per call or one shared toast
 * whose text is replaced.
 */
package com.galdenia.library.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts. showSingletonToast reuses one toast, so quick repeats replace the text instead of
 * queueing.
 */
public class Toastor {

    /**
     * Static, so one toast is shared by every Toastor instance.
     */
    private static Toast singleton;

    private final Context context;

    public Toastor(Context context) {
        // The application context keeps toasts from holding an activity.
        this.context = context.getApplicationContext();
    }

    public void showToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public void showSingletonToast(String text) {
        if (singleton == null) {
            // Only the first call creates the toast. Later calls change its text and show it
            // again.
            singleton = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        } else {
            singleton.setText(text);
        }
        singleton.show();
    }
}
