/*
 * Offers an app update described by the arguments updateMessage, forceUpdate and url. Confirm
 * starts UpdateService to download the url as newsale.apk. Cancel closes the dialog, and when
 * forceUpdate is true it first sends a broadcast whose action is the package name plus
 * ".ExitListenerReceiver". The dialog cannot be closed by the back key or an outside tap, so one
 * of the two buttons is the only way out.
 */
package com.galdenia.newsale.widget.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galdenia.newsale.R;
import com.galdenia.newsale.service.UpdateService;

public class UpdateDialog extends DialogFragment {

    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.tv_remind)
    TextView remindTv;
    /**
     * These defaults hold until onCreateView reads the arguments; clickBtn() sees the values read
     * there, because clicks only arrive once the view exists.
     */
    boolean forceUpdate = false;
    String url = "";
    private Unbinder mUnbinder;

    @OnClick({R.id.btn_confirm, R.id.btn_cancel})
    public void clickBtn(View view){
        switch (view.getId()){
            case R.id.btn_confirm:
                goToDownload();
                break;
            case R.id.btn_cancel:
                if (forceUpdate){
                    // 强制更新关闭更新界面需结束所有activity
                    Intent intent = new Intent(getActivity().getPackageName()+".ExitListenerReceiver");
                    getActivity().sendBroadcast(intent);
                }
                dismiss();
                break;
            default:
                break;

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_update, container);
        mUnbinder = ButterKnife.bind(this, view);
        titleTv.setText(R.string.newUpdateAvailable);
        // Arguments must be set before showing, because without them these reads throw a
        // NullPointerException.
        remindTv.setText(getArguments().getString("updateMessage"));
        // forceUpdate falls back to false when the key is missing.
        forceUpdate = getArguments().getBoolean("forceUpdate",false);
        url = getArguments().getString("url");
        setCancelable(false);
        return view;
    }

    private void goToDownload(){
        // The service is started before dismiss() unbinds the views; url is passed exactly as read
        // from the arguments, and is null if that key was absent.
        UpdateService.startDownloadService(getActivity(), url, "newsale.apk");
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Each dismiss() unbinds once; the binding throws if unbind() runs again.
        mUnbinder.unbind();
    }
}
