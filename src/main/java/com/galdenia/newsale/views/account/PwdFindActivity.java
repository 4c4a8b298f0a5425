/*
 * Resets a password in two requests. The code button first checks the number and opens
 * PicVerifyDialog; onPicCodeComplete sends the picture code for an SMS and, on success, runs a
 * 60-second countdown on the button. An SmsObserver on the SMS provider is registered in onCreate,
 * and handleCode puts a received code into the code field. The finish button checks number, code
 * and password, then posts them. onDestroy cancels the timer and unregisters the observer.
 */
package com.galdenia.newsale.views.account;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import com.galdenia.library.network.AutoDisposeUtils;
import com.galdenia.library.network.BaseRes;
import com.galdenia.library.network.BaseSubscriber;
import com.galdenia.library.network.NutriuntionNetWork;
import com.galdenia.library.network.RxSchedulers;
import com.galdenia.library.utils.CheckUtil;
import com.galdenia.library.utils.InputMethodUtil;
import com.galdenia.library.utils.Toastor;
import com.galdenia.newsale.BaseActivity;
import com.galdenia.newsale.R;
import com.galdenia.newsale.netbean.reqbean.LoginReq;
import com.galdenia.newsale.netbean.reqbean.SmsCodeReq;
import com.galdenia.newsale.serverapi.AccountApi;
import com.galdenia.newsale.service.sms.SmsHandler;
import com.galdenia.newsale.service.sms.SmsObserver;
import com.galdenia.newsale.widget.dialog.PicVerifyDialog;

/**
 * Forgotten password, opened by LoginActivity's forget button. Picture code, then SMS code (smsType
 * "findPassword"), then the new password goes to findMyPassword with the number and the code.
 */
public class PwdFindActivity extends BaseActivity implements PicVerifyDialog.PicCodeListener {

    @BindView(R.id.et_phonenum)
    EditText phonenumEt;
    @BindView(R.id.et_code)
    EditText codeEt;
    @BindView(R.id.et_password)
    EditText pwdEt;
    @BindView(R.id.btn_code)
    Button codeBtn;
    CountDownTimer countDownTimer;
    private SmsObserver mObserver;

    @OnClick({R.id.btn_code, R.id.btn_finish})
    public void clickBtn(View v) {
        InputMethodUtil.hideSoftInput(this);
        // The phone check runs before either button's own step, so both the SMS request and the
        // reset need a valid number; the number is trimmed, the password is not.
        String phone = phonenumEt.getText().toString().trim();
        if (!CheckUtil.isMobileNO(phone)) {
            new Toastor(this).showSingletonToast("请输入正确手机号码");
            return;
        }
        // For the code button the flow continues in onPicCodeComplete once the dialog returns a
        // picture code.
        if (v.getId() == R.id.btn_code) {
            PicVerifyDialog dialog = new PicVerifyDialog();
            dialog.setActivity(this);
            dialog.setNutriuntionNewWork(NutriuntionNetWork.getInstance());
            dialog.show(getSupportFragmentManager(), "pic");
            return;
        }
        if (CheckUtil.isEmpty(codeEt.getText().toString().trim())) {
            new Toastor(this).showSingletonToast("请输入短信验证码");
            return;
        }
        if (CheckUtil.isEmpty(pwdEt.getText().toString())) {
            new Toastor(this).showSingletonToast("请输入新密码");
            return;
        }
        // LoginReq is used for the reset too: mobile, vcode and password go out through its toMap.
        LoginReq req = new LoginReq();
        req.setMobile(phone);
        req.setVcode(codeEt.getText().toString().trim());
        req.setPassword(pwdEt.getText().toString());
        NutriuntionNetWork.getInstance().getService(AccountApi.class)
                .findMyPassword(req.toMap())
                .compose(RxSchedulers.<BaseRes>compose())
                .as(AutoDisposeUtils.<BaseRes>bindToLifecycle(this))
                .subscribe(new BaseSubscriber<BaseRes>(mContext) {
                    @Override
                    protected void onHandleSuccess(BaseRes res) {
                        new Toastor(mContext).showSingletonToast("密码已重置，请登录");
                        finish();
                    }
                });
    }

    @Override
    public void onPicCodeComplete(String picCode) {
        // Disabled before the request so a second one can't be sent; it becomes clickable again on
        // error or when the countdown ends.
        codeBtn.setClickable(false);
        SmsCodeReq smsCodeReq = new SmsCodeReq();
        smsCodeReq.setMobile(phonenumEt.getText().toString().trim());
        smsCodeReq.setPicCode(picCode);
        smsCodeReq.setSmsType("findPassword");
        NutriuntionNetWork.getInstance().getService(AccountApi.class)
                .getSMSCode(smsCodeReq.toMap())
                .compose(RxSchedulers.<BaseRes>compose())
                .as(AutoDisposeUtils.<BaseRes>bindToLifecycle(this))
                .subscribe(new BaseSubscriber<BaseRes>(mContext) {
                    @Override
                    protected void onHandleSuccess(BaseRes res) {
                        // 60000 ms in 1000 ms steps; the division is integer, so 45600 ms left
                        // shows "45s", and onFinish restores the label.
                        countDownTimer = new CountDownTimer(60000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                codeBtn.setText(millisUntilFinished / 1000 + "s");
                            }

                            @Override
                            public void onFinish() {
                                codeBtn.setClickable(true);
                                codeBtn.setText(R.string.verify_get);
                            }
                        }.start();
                    }

                    @Override
                    protected void onHandleError(String error) {
                        super.onHandleError(error);
                        // No countdown started on error, so the button is re-enabled right away
                        // after the default error handling.
                        codeBtn.setClickable(true);
                    }
                });
    }

    @Override
    public void handleCode(String code) {
        super.handleCode(code);
        // The parent's handling runs first, then the code is shown in the field so the user need
        // not type it.
        codeEt.setText(code);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("找回密码");
        ContentResolver resolver = getContentResolver();
        mObserver = new SmsObserver(resolver, new SmsHandler(this), this);
        resolver.registerContentObserver(Uri.parse("content://sms"), true, mObserver);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_pwd_find);
    }

    @Override
    protected void onDestroy() {
        // The timer is null when no SMS code was requested successfully.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The observer is given this activity, so it is unregistered here to stop it outliving the
        // screen.
        getContentResolver().unregisterContentObserver(mObserver);
        super.onDestroy();
    }
}
