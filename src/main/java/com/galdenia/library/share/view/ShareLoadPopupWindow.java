/*
 * Centered square popup that shows share preparation progress, with a count label, a share button
 * and a copy-success notice. The caller creates it and shows it over a view. It then feeds
 * progress through setProgressBarValue and attaches the share button's listener. The button is
 * shown only when progress equals max. show dims the host window and onDismiss restores full
 * alpha.
 */
package com.galdenia.library.share.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galdenia.library.R;

public class ShareLoadPopupWindow implements PopupWindow.OnDismissListener{
    /**
     * Used as both width and height, read from the dp_300 dimension resource, so the popup is
     * square.
     */
    final int view_width;

    Button buttonShare;

    ProgressBar progressBar;

    /**
     * The first shows the "(current/max)" count; the second stays hidden until showCopySuccess.
     */
    TextView textViewProgressBarToast, textViewCopySuccess;

    private Activity activity;

    private PopupWindow popupWindow;

    public static ShareLoadPopupWindow create(Activity activity){
        return new ShareLoadPopupWindow(activity);
    }

    public void setOnShareButtonClick(View.OnClickListener onShareButtonClick) {
        buttonShare.setOnClickListener(onShareButtonClick);
    }

    public void showCopySuccess(){
        textViewCopySuccess.setVisibility(View.VISIBLE);
    }

    public void dismissWindow(){
        popupWindow.dismiss();
    }

    /**
     * Example: (3, 3, 5) shows "(3/5)" and hides the button; (5, 5, 5) shows "(5/5)" and reveals
     * it. Any call with progress other than max hides the button again.
     */
    public void setProgressBarValue(int progress, int current, int max){
        textViewProgressBarToast.setText(String.format("(%d/%d)", current, max));
        progressBar.setProgress(progress);
        progressBar.setMax(max);
        buttonShare.setVisibility(progress == max ? View.VISIBLE : View.GONE);
    }

    ShareLoadPopupWindow(Activity activity){
        this.activity = activity;
        // The size must be known before initView builds the PopupWindow.
        view_width = activity.getResources().getDimensionPixelSize(R.dimen.dp_300);
        initView();
    }

    private void initView() {
        View contentView = LayoutInflater.from(this.activity).inflate(R.layout.popupwindow_share_loading, null, false);
        popupWindow = new PopupWindow(contentView, view_width, view_width);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(this);
        popupWindow.setAnimationStyle(R.style.FadeInPopWin);
        popupWindow.update();

        buttonShare = contentView.findViewById(R.id.button_share);
        progressBar = contentView.findViewById(R.id.progressBar);
        textViewProgressBarToast = contentView.findViewById(R.id.textView_progressBar_toast);
        textViewCopySuccess = contentView.findViewById(R.id.textView_copy_success);

        // Both start hidden; only showCopySuccess and a finished progress value reveal them.
        textViewCopySuccess.setVisibility(View.GONE);
        buttonShare.setVisibility(View.GONE);
    }

    public void show(@NonNull View parentView){
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = 0.65f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(layoutParams);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);

        // Unlike the channel popup, this one is anchored to the given view and centered on it.
        popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onDismiss() {
        // Restores full alpha after the 0.65 set in show, however the popup was closed.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }
}
