/*
 * A bottom popup offering camera, album or cancel, built on PopupWindow. The host creates it with
 * New, sets an OnFunctionClickListener, and calls show. show dims the activity window and
 * onDismiss restores it, so the window is undimmed however the popup closes. Any button dismisses
 * the popup before the choice is reported.
 */
package com.galdenia.library.activityutil.internal.ui.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.galdenia.library.R;

/**
 * 底部弹窗：拍照 / 从相册选择 / 取消。It dims the activity window while open.
 */
public class ChooserFunctionPopupWindow implements PopupWindow.OnDismissListener, View.OnClickListener {

    private final Activity activity;
    private final PopupWindow popupWindow;
    private OnFunctionClickListener onFunctionClickListener;

    private ChooserFunctionPopupWindow(Activity activity) {
        this.activity = activity;
        // Inflated with a null parent because the PopupWindow, not a view tree, hosts it.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_chooser_function, null);
        contentView.findViewById(R.id.textView_camera).setOnClickListener(this);
        contentView.findViewById(R.id.textView_album).setOnClickListener(this);
        contentView.findViewById(R.id.textView_cancel).setOnClickListener(this);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable with a background, so a tap outside or back closes the
        // popup.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setAnimationStyle(R.style.FadeInPopWin);
        popupWindow.setOnDismissListener(this);
    }

    public static ChooserFunctionPopupWindow New(@NonNull Activity activity) {
        return new ChooserFunctionPopupWindow(activity);
    }

    public void setOnFunctionClickListener(OnFunctionClickListener onFunctionClickListener) {
        this.onFunctionClickListener = onFunctionClickListener;
    }

    /**
     * 显示在窗口底部；已显示时不重复显示
     */
    public void show(@NonNull View anchor) {
        // A second show while open returns early, which also avoids dimming twice.
        if (popupWindow.isShowing()) {
            return;
        }
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        // Dims the whole activity window to 65% while the popup is open; onDismiss sets it back to
        // fully opaque.
        layoutParams.alpha = 0.65f;
        activity.getWindow().setAttributes(layoutParams);
        // Only the anchor's root view is used, so the popup always sits at the bottom of that
        // window whatever anchor is passed.
        popupWindow.showAtLocation(anchor.getRootView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // Dismisses first for every button, so cancel needs no branch and the dim is lifted before
        // the listener runs.
        popupWindow.dismiss();
        if (onFunctionClickListener == null) {
            return;
        }
        if (v.getId() == R.id.textView_camera) {
            onFunctionClickListener.functionCamera();
        } else if (v.getId() == R.id.textView_album) {
            onFunctionClickListener.functionChooser();
        }
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = 1f;
        activity.getWindow().setAttributes(layoutParams);
    }

    public interface OnFunctionClickListener {
        void functionCamera();

        void functionChooser();
    }
}
