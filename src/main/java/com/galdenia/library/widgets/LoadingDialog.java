/*
 * Shows a modal loading dialog with a transparent window, a LoadingView and a message line, all
 * built from a layout when the dialog is first created. A message given to setToastMessage before
 * creation is applied in onCreate, and every show() restarts the view's animation from its start.
 */
package com.galdenia.library.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.galdenia.library.R;
import com.galdenia.library.utils.CheckUtil;
import com.galdenia.library.utils.CheckUtils;

/**
 * dialog样式，加载控件
 */

public class LoadingDialog extends AlertDialog {

    LoadingView loadingProgressView;
    TextView toastTextView;
    String toastMessage = "";


    public LoadingDialog(Context context) {
        super(context);
    }

    /**
     * <br> 说明 ：创建时执行
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_server_loading);
        loadingProgressView = findViewById(R.id.loadingProgressView);
        toastTextView = findViewById(R.id.loadingToast_TextView);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //dialog外部是否可触
        this.setCanceledOnTouchOutside(false);
        if (CheckUtils.isNotEmpty(toastMessage)) {
            toastTextView.setText(toastMessage);
        }
    }

    /**
     * Empty text is ignored and the earlier message kept. The stored text is applied only in
     * onCreate, so once the dialog exists it does not change what is shown; show(String) sets the
     * view directly.
     */
    public LoadingDialog setToastMessage(@NonNull String _toastMessage) {
        if (CheckUtils.isNotEmpty(_toastMessage)) {
            toastMessage = _toastMessage;
        }
        return this;
    }

    public void show() {
        super.show();
        // Runs after super.show(), which creates the dialog on its first call, so
        // loadingProgressView has been looked up by then.
        loadingProgressView.refresh();
    }

    public void show(String _toastMessage) {
        // The text view exists only after the first show, so a message passed before that is not
        // displayed.
        if (!CheckUtil.isEmpty(_toastMessage) && toastTextView != null) {
            toastTextView.setText(_toastMessage);
        }
        this.show();
    }

}
