/*
 * Signs the user in with a phone number and password. clickBtn dispatches the buttons, and
 * loginUser checks both fields and sends them with device details. On success it stores the TGT,
 * token, expiries and profile through DeviceUtil and the phone number in preferences, flags all
 * five NavigationActivity tabs for refresh, and closes. onCreate prefills the phone field, and
 * leaving by back or the title-bar left control resets NavigationActivity.showIndex when it is
 * above 1.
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
import com.galdenia.library.utils.DeviceUtil;
import com.galdenia.library.utils.InputMethodUtil;
import com.galdenia.library.utils.SPUtil;
import com.galdenia.library.utils.Toastor;
import com.galdenia.newsale.BaseActivity;
import com.galdenia.newsale.R;
import com.galdenia.newsale.netbean.reqbean.LoginReq;
import com.galdenia.newsale.netbean.resbean.LoginRes;
import com.galdenia.newsale.serverapi.AccountApi;
import com.galdenia.newsale.views.NavigationActivity;

public class LoginActivity extends BaseActivity {

    /**
     * Both fields are filled by LoginActivity_ViewBinding and become null after it is unbound.
     */
    @BindView(R.id.et_password)
    EditText pwdEt;
    @BindView(R.id.et_phonenum)
    EditText phonenumEt;

    @OnClick({R.id.btn_login, R.id.btn_forget, R.id.tv_agreement})
    public void clickBtn(View view) {
        // The soft keyboard is hidden before every button action, including the ones that only
        // open another screen.
        InputMethodUtil.hideSoftInput(this);
        switch (view.getId()) {
            case R.id.btn_login:
                loginUser();
                break;
            case R.id.btn_forget:
                startActivity(new Intent(this, PwdFindActivity.class));
                break;
            case R.id.tv_agreement:

                break;
            default:
                break;
        }
    }


    @Override
    public void leftClick() {
        super.leftClick();
        // onBackPressed calls this after super.onBackPressed, so the reset also applies to the
        // back key; showIndex values 0 and 1 are left unchanged. For example, showIndex 3 becomes
        // 0 and tab 0 is marked for refresh.
        if (NavigationActivity.showIndex > 1) {
            NavigationActivity.showIndex = 0;
            NavigationActivity.setRefresh(0, true);
        }
    }

    // 登录
    private void loginUser() {
        // Only emptiness is checked. The phone number is trimmed first, so an all-space entry
        // counts as empty, while the password is used untrimmed, so spaces alone pass.
        if (CheckUtil.isEmpty(phonenumEt.getText().toString().trim())) {
            new Toastor(this).showSingletonToast("请输入正确的手机号");
            return;
        }
        if (CheckUtil.isEmpty(pwdEt.getText().toString())) {
            new Toastor(LoginActivity.this).showSingletonToast("请输入您的登录密码");
            return;
        }
        // The request carries the trimmed phone, the raw password and device details from
        // DeviceUtil; width and height become strings by concatenating "".
        LoginReq loginReq = new LoginReq();
        loginReq.setMobile(phonenumEt.getText().toString().trim());
        loginReq.setPassword(pwdEt.getText().toString());
        loginReq.setIccId(DeviceUtil.getIccid());
        loginReq.setAppVerName(DeviceUtil.getVerName());
        loginReq.setOsVer(DeviceUtil.getOsver());
        loginReq.setBrand(DeviceUtil.getBrand());
        loginReq.setModel(DeviceUtil.getModel());
        loginReq.setWidth(DeviceUtil.getWidth() + "");
        loginReq.setHeight(DeviceUtil.getHeight() + "");
        // Only success is handled here; a failure gets BaseSubscriber's default handling, and the
        // subscription ends with this activity's lifecycle.
        NutriuntionNetWork.getInstance().getService(AccountApi.class)
                .loginByAccount(loginReq.toMap())
                .compose(RxSchedulers.<LoginRes>compose())
                .as(AutoDisposeUtils.<LoginRes>bindToLifecycle(this))
                .subscribe(new BaseSubscriber<LoginRes>(LoginActivity.this.mContext) {
                    @Override
                    protected void onHandleSuccess(LoginRes res) {
                        // Both the TGT and the access token are stored together with their expiry
                        // values.
                        DeviceUtil.setTgt(res.getTgt());
                        DeviceUtil.setTgtOut(res.getTgtExpTimeMillis());
                        DeviceUtil.setToken(res.getAccessToken());
                        DeviceUtil.setTokenOut(res.getAccessTokenExpTimeMillis());
                        
                        DeviceUtil.setAvatar(res.getAvatar());
                        DeviceUtil.setCustomerId(res.getUserId());
                        DeviceUtil.setName(res.getName());
                        DeviceUtil.setLevel(res.getLevel());
                        DeviceUtil.setLevelName(res.getLevelName());

                        // The key is spelled "moblie" both here and in onCreate, and the two must
                        // match for the prefill to work.
                        SPUtil.put("account_info", mContext, "moblie", phonenumEt.getText().toString().trim());
                        // No password is kept on the device; null drops one an older version stored.
                        SPUtil.put("account_info", mContext, "password", null);
                        SPUtil.put("account_info", mContext, "bindedcard", res.getBindedCard());
                        SPUtil.put("account_info", mContext, "gender", res.getGender());

                        new Toastor(LoginActivity.this).showSingletonToast("登录成功");
                        // fromLogin is set and each tab index from 0 to 4 is marked for refresh
                        // before finish returns to the previous screen.
                        NavigationActivity.fromLogin = true;
                        NavigationActivity.setRefresh(0, true);
                        NavigationActivity.setRefresh(1, true);
                        NavigationActivity.setRefresh(2, true);
                        NavigationActivity.setRefresh(3, true);
                        NavigationActivity.setRefresh(4, true);
                        finish();
                    }
                });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // phonenumEt is read right after super.onCreate, so the field must already be bound by
        // then. A non-empty "mobile_num" intent extra is applied second and therefore overrides
        // the saved number.
        String mobie = (String) SPUtil.get("account_info", mContext, "moblie", "");
        if (!CheckUtil.isEmpty(mobie))
            phonenumEt.setText(mobie);
        if (getIntent() != null && !CheckUtil.isEmpty(getIntent().getStringExtra("mobile_num")))
            phonenumEt.setText(getIntent().getStringExtra("mobile_num"));
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_login);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        leftClick();
    }
}
