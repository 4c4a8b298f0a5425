/*
 * Reads one password field, builds a LoginReq from it and the two intent extras, and calls
 * registerByMobile with a subscription bound to the activity's lifecycle. Only a successful
 * response moves on; otherwise the screen stays open for another try.
 */
package com.galdenia.newsale.views.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import com.galdenia.library.network.AutoDisposeUtils;
import com.galdenia.library.network.BaseSubscriber;
import com.galdenia.library.network.NutriuntionNetWork;
import com.galdenia.library.network.RxSchedulers;
import com.galdenia.library.utils.CheckUtil;
import com.galdenia.library.utils.InputMethodUtil;
import com.galdenia.library.utils.Toastor;
import com.galdenia.newsale.BaseActivity;
import com.galdenia.newsale.R;
import com.galdenia.newsale.netbean.reqbean.LoginReq;
import com.galdenia.newsale.netbean.resbean.LoginRes;
import com.galdenia.newsale.serverapi.AccountApi;

/**
 * Last step of registration: the password for the mobile number and SMS code that RegistActivity
 * validated (extras mobile_num and verify_code). The new account is made with registerByMobile,
 * then LoginActivity opens with the number filled in.
 */
public class PwdSettingActivity extends BaseActivity {

    @BindView(R.id.et_password)
    EditText pwdEt;

    @OnClick({R.id.btn_finish})
    public void clickBtn(View view) {
        InputMethodUtil.hideSoftInput(this);
        // Only emptiness is checked; this screen has no confirm field or length rule.
        if (CheckUtil.isEmpty(pwdEt.getText().toString())) {
            new Toastor(this).showSingletonToast("请输入您的登录密码");
            return;
        }
        // Extras are read at click time; getStringExtra gives null for a missing one, and that
        // null is what is set on the request. mobile is final so the success callback can pass it
        // on.
        final String mobile = getIntent().getStringExtra("mobile_num");
        LoginReq req = new LoginReq();
        req.setMobile(mobile);
        req.setVcode(getIntent().getStringExtra("verify_code"));
        req.setPassword(pwdEt.getText().toString());
        NutriuntionNetWork.getInstance().getService(AccountApi.class)
                .registerByMobile(req.toMap())
                .compose(RxSchedulers.<LoginRes>compose())
                .as(AutoDisposeUtils.<LoginRes>bindToLifecycle(this))
                .subscribe(new BaseSubscriber<LoginRes>(mContext) {
                    @Override
                    protected void onHandleSuccess(LoginRes res) {
                        new Toastor(mContext).showSingletonToast("注册成功");
                        // The number goes under the same mobile_num key this screen was started
                        // with.
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        intent.putExtra("mobile_num", mobile);
                        startActivity(intent);
                        // Finishing removes the password step, so back from the login screen does
                        // not return to it.
                        finish();
                    }
                });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("设置密码");
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_pwd_setting);
    }
}
