/*
 * Login code screen. Pressing the code button checks the phone number and opens a
 * picture-verification dialog, and when the dialog reports its code through onPicCodeComplete the
 * activity asks the server to send an SMS code to that number. An SmsObserver registered in
 * initLayout watches incoming SMS and, through SmsHandler, writes any extracted code into the code
 * field via handleCode. onDestroy cancels the countdown timer and unregisters the observer, so the
 * observer lives only as long as the activity.
 */
package com.galdenia.newsale.views;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdenia.library.network.AutoDisposeUtils;
import com.galdenia.library.network.BaseRes;
import com.galdenia.library.network.BaseSubscriber;
import com.galdenia.library.network.NutriuntionNetWork;
import com.galdenia.library.utils.CheckUtil;
import com.galdenia.library.utils.Toastor;
import com.galdenia.newsale.BaseActivity;
import com.galdenia.newsale.R;
import com.galdenia.newsale.netbean.reqbean.SmsCodeReq;
import com.galdenia.newsale.serverapi.AccountApi;
import com.galdenia.newsale.service.sms.SmsHandler;
import com.galdenia.newsale.service.sms.SmsObserver;
import com.galdenia.newsale.widget.dialog.PicVerifyDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Subscription;

public class CodeActivity extends BaseActivity implements PicVerifyDialog.PicCodeListener {
    @BindView(R.id.et_code)
    public EditText vcodeEt;
    @BindView(R.id.btn_code)
    public Button codeBtn;
    @BindView(R.id.et_phone)
    public EditText phoneEt;
    /**
     * The observer is kept so onDestroy can unregister the same instance that initLayout
     * registered.
     */
    private SmsObserver mObserver;
    public MyCountDownTimer myCountDownTimer;
    Subscription codeSubscription;

    @OnClick({R.id.btn_code})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.btn_code:
                // The number is trimmed before validation; if it fails, a toast is shown and no
                // dialog opens.
                if (!CheckUtil.isMobileNO(phoneEt.getText().toString().trim())) {
                    new Toastor(CodeActivity.this).showSingletonToast("请输入正确手机号码");
                    return;
                } else {
                    PicVerifyDialog dialog = new PicVerifyDialog();
                    dialog.setActivity(CodeActivity.this);
                    dialog.setNutriuntionNewWork(NutriuntionNetWork.getInstance());
                    dialog.show(getSupportFragmentManager(), "pic");
                }
                break;
        }
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_code);
        ContentResolver cr = getContentResolver();
        mObserver = new SmsObserver(cr, new SmsHandler(CodeActivity.this), CodeActivity.this);
        // notifyForDescendants is true, so changes under any sub-URI of sms, such as the inbox,
        // reach the observer. The SmsHandler created above binds to the looper of the thread that
        // calls initLayout.
        cr.registerContentObserver(Uri.parse("content://sms"), true, mObserver);
    }

    /**
     * The phone number is read from the field again at this point, so the number sent is whatever
     * the field holds when the picture code completes. The SMS type is always login.
     */
    public void getSMSCode(String picCode) {
        SmsCodeReq smsCodeReq = new SmsCodeReq();
        smsCodeReq.setMobile(phoneEt.getText().toString().trim());
        smsCodeReq.setPicCode(picCode);
        smsCodeReq.setSmsType("login");
        // The request runs on the io scheduler and its result is observed on the main thread, and
        // AutoDisposeUtils ties the subscription to this activity's lifecycle.
        NutriuntionNetWork.getInstance().getService(AccountApi.class)
                .getSMSCode(smsCodeReq.toMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDisposeUtils.<BaseRes>bindToLifecycle(this))
                .subscribe(new BaseSubscriber<BaseRes>(CodeActivity.this.mContext) {
                    @Override
                    protected void onHandleSuccess(BaseRes t) {

                    }
                });
    }

    @Override
    public void onPicCodeComplete(String picCode) {
        getSMSCode(picCode);
    }

    @Override
    public void handleCode(String code) {
        // SmsHandler calls this with the digits it extracted, and they replace whatever the user
        // had typed.
        vcodeEt.setText(code);
    }


    /**
     * Enabling changes only the text color, so the background set when the button was disabled
     * stays in place.
     */
    public void setCodeBtnClickable(boolean clickable) {
        codeBtn.setClickable(clickable);
        if (clickable) {
            codeBtn.setTextColor(getResources().getColor(R.color.c5));
        } else {
            codeBtn.setBackgroundResource(R.color.c6);
            codeBtn.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    protected void onDestroy() {
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        if (mObserver != null) {
            getContentResolver().unregisterContentObserver(mObserver);
        }
        super.onDestroy();
    }

    /**
     * Inner class, so it can reach the activity's codeBtn and setCodeBtnClickable directly.
     */
    class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            setCodeBtnClickable(true);
            codeBtn.setText(R.string.verify_get);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (codeBtn != null) {
                // Integer division truncates, so 5999 ms left shows as "5s".
                codeBtn.setText(millisUntilFinished / 1000 + "s");
            }
        }

    }
}
