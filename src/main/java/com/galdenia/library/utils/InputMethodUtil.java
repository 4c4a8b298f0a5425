/*
 * Hides the soft keyboard through InputMethodManager, using the window token of a view or of an
 * activity's focused view.
 */
package com.galdenia.library.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘
 */
public class InputMethodUtil {

    /**
     * 隐藏view所在窗口的软键盘
     */
    public static void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The window token ties the request to the view's window, and 0 means no hide flags.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 隐藏activity的软键盘（以有焦点的view为准，没有则用decorView）
     */
    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        // getCurrentFocus is null when nothing has focus, so the decor view's token is used
        // instead.
        hideSoftInput(view != null ? view : activity.getWindow().getDecorView());
    }
}
