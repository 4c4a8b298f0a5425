/*
 * Entry screen for signed-out users: two buttons record a statistics event and then open the login
 * or the registration screen. On creation it runs the shared permission check and shows a
 * ServerDialog only when LogUtil.isPrint is on, and onDestroy dismisses the permission dialog. It
 * also holds a TGT-to-token login path and two expiry checks that read "token_out" and "tgt_out"
 * from the "account_info" preferences.
 */
package com.galdenia.newsale.views.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import com.galdenia.library.network.AutoDisposeUtils;
import com.galdenia.library.network.BaseSubscriber;
import com.galdenia.library.network.NutriuntionNetWork;
import com.galdenia.library.utils.CheckUtil;
import com.galdenia.library.utils.DeviceUtil;
import com.galdenia.library.utils.LogUtil;
import com.galdenia.library.utils.PermissionsUtil;
import com.galdenia.library.utils.SPUtil;
import com.galdenia.library.utils.Toastor;
import com.galdenia.newsale.BaseActivity;
import com.galdenia.newsale.R;
import com.galdenia.newsale.common.StatisticsUtil;
import com.galdenia.newsale.netbean.reqbean.TokenReq;
import com.galdenia.newsale.netbean.resbean.LoginRes;
import com.galdenia.newsale.serverapi.AccountApi;
import com.galdenia.newsale.views.NavigationActivity;
import com.galdenia.newsale.widget.dialog.ServerDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginAndRegistActivity extends BaseActivity {

    /**
     * Created only when LogUtil.isPrint is on; otherwise it stays null.
     */
    ServerDialog serverDialog;

    // 点击事件
    @OnClick({R.id.btn_login, R.id.btn_regist})
    public void clickBtn(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // The event is recorded before the new screen starts, and this screen stays open
                // underneath it.
                new StatisticsUtil(mContext, "012002", "");
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.btn_regist:
                new StatisticsUtil(mContext, "012001", "");
                startActivity(new Intent(this, RegistActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PermissionsUtil.checkAndRequestPermissions(this);
        if (LogUtil.isPrint) {
            serverDialog = new ServerDialog();
            serverDialog.show(getSupportFragmentManager(), "server");
        }
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_login_regist);
    }

    @Override
    protected void onDestroy() {
        // PermissionsUtil's dialog is dismissed before super.onDestroy runs.
        PermissionsUtil.dismissDialog();
        super.onDestroy();
    }

    // 使用TGT进行登录
    private void goLoginByTgt() {
        // Unlike WelcomeActivity.refreshToken, this stores only the token and its expiry, not the
        // profile. The request runs on a new thread with results delivered on the main thread, and
        // a failure gets BaseSubscriber's default handling.
        TokenReq tokenReq = new TokenReq(DeviceUtil.getTgt());
        NutriuntionNetWork.getInstance().getService(AccountApi.class)
                .getToken(tokenReq.toMap())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDisposeUtils.<LoginRes>bindToLifecycle(this))
                .subscribe(new BaseSubscriber<LoginRes>(mContext) {
                    @Override
                    protected void onHandleSuccess(LoginRes res) {
                        new Toastor(LoginAndRegistActivity.this.mContext).showSingletonToast("登录成功");
                        DeviceUtil.setToken(res.getAccessToken());
                        DeviceUtil.setTokenOut(res.getAccessTokenExpTimeMillis());
                        startActivity(new Intent(LoginAndRegistActivity.this.mContext, NavigationActivity.class));
                        LoginAndRegistActivity.this.finish();
                    }
                });
    }

    // 判断SaleToken是否在有效期内
    public boolean validateToken() {
        // An empty or absent expiry means no session. Otherwise the value is parsed as epoch
        // milliseconds and is valid only while the current time is before it, so "0" or any past
        // time gives false, and a non-numeric string is caught and also gives false.
        if (CheckUtil.isEmpty((String) SPUtil.get("account_info", mContext, "token_out", "")))
            return false;
        // The value is read a second time with the same key and default.
        String token_out = (String) SPUtil.get("account_info", mContext, "token_out", "");
        try {
            long dateLong = Long.parseLong(token_out);
            return System.currentTimeMillis() < dateLong;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    // 判断tgt时效是否有效
    public boolean validateTGT() {
        // Same rule as validateToken, applied to "tgt_out".
        if (CheckUtil.isEmpty((String) SPUtil.get("account_info", mContext, "tgt_out", "")))
            return false;
        String token_out = (String) SPUtil.get("account_info", mContext, "tgt_out", "");
        try {
            long dateLong = Long.parseLong(token_out);
            return System.currentTimeMillis() < dateLong;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
