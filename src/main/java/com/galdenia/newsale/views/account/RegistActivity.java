/*
 * Runs the first registration step: the user enters a mobile number, gets an SMS code, and has
 * number and code checked by the server before PwdSettingActivity opens with both as extras. A
 * btn_code tap checks the number and shows PicVerifyDialog. Its onPicCodeComplete callback calls
 * getSMSCode, and a successful request starts a 60-second countdown on the code button. Editing
 * the number cancels that countdown. An observer on the SMS content provider lives from onCreate
 * to onDestroy, and handleCode writes a received code into the code field. The timer, the text
 * watcher and the request callbacks all set the code button's state through setCodeBtnClickable.
 */
package com.galdenia.newsale.views.account;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdenia.library.network.AutoDisposeUtils;
import com.galdenia.library.network.BaseRes;
import com.galdenia.library.network.BaseSubscriber;
import com.galdenia.library.network.NutriuntionNetWork;
import com.galdenia.library.network.RxSchedulers;
import com.galdenia.library.utils.CheckUtil;
import com.galdenia.library.utils.Toastor;
import com.galdenia.newsale.BaseActivity;
import com.galdenia.newsale.R;
import com.galdenia.newsale.netbean.reqbean.LoginReq;
import com.galdenia.newsale.netbean.reqbean.SmsCodeReq;
import com.galdenia.newsale.serverapi.AccountApi;
import com.galdenia.newsale.service.sms.SmsHandler;
import com.galdenia.newsale.service.sms.SmsObserver;
import com.galdenia.newsale.widget.dialog.PicVerifyDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RegistActivity extends BaseActivity implements PicVerifyDialog.PicCodeListener {

    public static final String TAG = "RegistActivity";

    @BindView(R.id.btn_code)
    Button codeBtn;
    @BindView(R.id.tv_agreement)
    TextView agreementTv;

    @BindView(R.id.et_phonenum)
    EditText phonenumEt;
    @BindView(R.id.et_code)
    EditText codeEt;
    /**
     * Countdown for the latest successful code request; it is null until the first success and
     * replaced by each later success.
     */
    MyCountDownTimer myCountDownTimer;
    /**
     * Registered on the SMS provider in onCreate and unregistered in onDestroy, so it never
     * outlives the activity.
     */
    private SmsObserver mObserver;//内容观察者


    /**
     * 按钮点击处理
     */
    @OnClick({R.id.btn_code, R.id.btn_regist, R.id.tv_agreement})
    public void clickBtn(View v) {
        // Only btn_regist and btn_code have cases; tv_agreement is also routed here but matches no
        // case, so tapping it does nothing.
        switch (v.getId()) {
            case R.id.btn_regist:
                registerUser();
                break;

            case R.id.btn_code:
                String phone = phonenumEt.getText().toString().trim();
                // The number is checked before the dialog opens, so a picture code is only asked
                // for when the number passes CheckUtil.isMobileNO.
                if (!CheckUtil.isMobileNO(phone)) {
                    new Toastor(this).showSingletonToast("请输入正确手机号码");
                    return;
                }

                PicVerifyDialog dialog = new PicVerifyDialog();
                dialog.setActivity(this);
                dialog.setNutriuntionNewWork(NutriuntionNetWork.getInstance());
                dialog.show(getSupportFragmentManager(), "pic");
                break;
        }
    }


    /**
     * Checks the number format first and then that a code was typed, and stops with a toast at the
     * first failure, so validateRegister only runs with both present.
     */
    private void registerUser() {

        String phone = phonenumEt.getText().toString().trim();
        if (!CheckUtil.isMobileNO(phone)) {
            new Toastor(this).showSingletonToast("请输入正确手机号码");
            return;
        }

        if (CheckUtil.isEmpty(codeEt.getText().toString().trim())) {
            new Toastor(this).showSingletonToast("请输入短信验证码");
            return;
        }

        validateRegister();

    }

    private void validateRegister() {
        LoginReq req = new LoginReq();
        req.setMobile(phonenumEt.getText().toString().trim());
        req.setVcode(codeEt.getText().toString());
        NutriuntionNetWork.getInstance().getService(AccountApi.class)
                .validateRegister(req.toMap())
                .compose(RxSchedulers.<BaseRes>compose())
                .as(AutoDisposeUtils.<BaseRes>bindToLifecycle(this))
                .subscribe(new BaseSubscriber<BaseRes>(mContext) {
                    @Override
                    protected void onHandleSuccess(BaseRes res) {
                        // Number and code are read from the fields again when the response
                        // arrives, so edits made while the request was pending are what go into
                        // the extras.
                        Intent intent = new Intent(mContext, PwdSettingActivity.class);
                        intent.putExtra("mobile_num", phonenumEt.getText().toString().trim());
                        intent.putExtra("verify_code", codeEt.getText().toString().trim());
                        startActivity(intent);
                    }
                });

    }

    /**
     * Inner class so it can reach codeBtn and setCodeBtnClickable; it shows the remaining seconds
     * on each tick and restores the button when time runs out.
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
            // Integer division truncates, so 59,999 ms remaining shows as "59s".
            codeBtn.setText(millisUntilFinished / 1000 + "s");
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // phonenumEt is used right after super.onCreate, so the layout must already be set and the
        // views bound by then.
        ContentResolver resolver = getContentResolver();
        mObserver = new SmsObserver(resolver, new SmsHandler(this), this);
        resolver.registerContentObserver(Uri.parse("content://sms"), true, mObserver);
        phonenumEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit to the mobile number cancels the countdown and re-enables the button, so
                // a code can be asked for the new number.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                }

                setCodeBtnClickable(true);
                codeBtn.setText(R.string.verify_get);
            }
        });
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_register);
    }

    /**
     * Disables the code button before sending, so the button cannot start a second request while
     * one is pending. Success keeps it disabled and starts the countdown. Failure re-enables it
     * and restores its text.
     */
    public void getSMSCode(String picCode) {

        setCodeBtnClickable(false);
        SmsCodeReq smsCodeReq = new SmsCodeReq();
        smsCodeReq.setMobile(phonenumEt.getText().toString().trim());
        smsCodeReq.setPicCode(picCode);
        smsCodeReq.setSmsType("register");
        NutriuntionNetWork.getInstance().getService(AccountApi.class)
                .getSMSCode(smsCodeReq.toMap())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDisposeUtils.<BaseRes>bindToLifecycle(this))
                .subscribe(
                        new BaseSubscriber<BaseRes>(mContext) {

                            @Override
                            protected void onHandleSuccess(BaseRes res) {
                                setCodeBtnClickable(false);
                                // 60,000 ms in 1,000 ms steps gives about sixty one-second ticks;
                                // onFinish then re-enables the button.
                                myCountDownTimer = new MyCountDownTimer(60000, 1000);
                                myCountDownTimer.start();
                            }

                            @Override
                            protected void onHandleError(String error) {
                                super.onHandleError(error);
                                setCodeBtnClickable(true);
                                codeBtn.setText(R.string.verify_get);
                                // A countdown left from an earlier successful request is stopped,
                                // so it cannot overwrite the restored button text with later
                                // ticks.
                                if (myCountDownTimer != null) {
                                    myCountDownTimer.cancel();
                                }
                            }
                        }
                );
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its ticks do not update codeBtn after the activity is destroyed.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        if (mObserver != null) {
            getContentResolver().unregisterContentObserver(mObserver);
        }
        super.onDestroy();
    }

    /**
     * Both branches set the same side_gold background, so only clickability and text color change:
     * c4 when enabled, c6 when disabled.
     */
    public void setCodeBtnClickable(boolean clickable) {
        codeBtn.setClickable(clickable);
        if (clickable) {
            codeBtn.setBackgroundResource(R.drawable.side_gold);
            codeBtn.setTextColor(getResources().getColor(R.color.c4));
        } else {
            codeBtn.setBackgroundResource(R.drawable.side_gold);
            codeBtn.setTextColor(getResources().getColor(R.color.c6));
        }
    }

    @Override
    public void onPicCodeComplete(String code) {
        // Called when the picture-code dialog reports its result; the SMS request carries that
        // picture code.
        getSMSCode(code);
    }

    @Override
    public void handleCode(String code) {
        super.handleCode(code);
        // Runs the base handling first, then puts the code into codeEt, where registerUser and
        // validateRegister read it.
        codeEt.setText(code);
    }

}
