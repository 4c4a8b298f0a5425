package com.galdenia.library.network;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galdenia.library.utils.Toastor;
import com.galdenia.library.widgets.LoadingDialog;

import java.io.IOException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Observer of an API call: onHandleSuccess with the reply, or onHandleError with a message to
 * show, then onEnd in both cases. With showLoading a LoadingDialog shows while the call runs. A
 * C2001 (TGT expired) also sends the GoLogin broadcast.
 */
public abstract class BaseSubscriber<T> implements Observer<T> {

    public static final String TGT_EXPIRED = "C2001";

    protected Context mContext;
    private LoadingDialog loadingDialog;

    public BaseSubscriber(Context context) {
        this(context, false);
    }

    public BaseSubscriber(Context context, boolean showLoading) {
        mContext = context;
        if (showLoading && context instanceof Activity && !((Activity) context).isFinishing()) {
            loadingDialog = new LoadingDialog(context);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    public void onNext(T t) {
        onHandleSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        dismiss();
        String msg;
        if (e instanceof ApiException) {
            msg = e.getMessage();
            if (TGT_EXPIRED.equals(((ApiException) e).getCode())) {
                Context app = mContext.getApplicationContext();
                app.sendBroadcast(new Intent(app.getPackageName() + ".GoLoginListenerReceiver"));
            }
        } else if (e instanceof HttpException) {
            msg = "服务器错误(" + ((HttpException) e).code() + ")";
        } else if (e instanceof IOException) {
            msg = "网络连接失败,请检查网络";
        } else {
            msg = "请求错误,请重试";
        }
        onHandleError(msg);
        onEnd();
    }

    @Override
    public void onComplete() {
        dismiss();
        onEnd();
    }

    private void dismiss() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected abstract void onHandleSuccess(T t);

    /** Shows msg as a toast. */
    protected void onHandleError(String msg) {
        new Toastor(mContext).showSingletonToast(msg);
    }

    /** Runs last, after success or error. */
    public void onEnd() {
    }
}
