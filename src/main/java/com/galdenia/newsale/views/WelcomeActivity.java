/*
 * Runs the launch screen. It goes full screen, stops at once if it is not the root of its task,
 * records the distribution channel, starts analytics and push, and then asks for a batch of
 * runtime permissions. Whatever the permission answer, a changed app version code shows
 * GuideActivity once and onActivityResult continues afterwards; otherwise the shared runnable is
 * posted after two seconds. The runnable chooses the route: a valid token, or no usable session at
 * all, opens NavigationActivity directly, while a valid TGT alone calls refreshToken, whose
 * success and error handlers both end in NavigationActivity. The handler and the refreshed flag
 * are the state these paths share.
 */
package com.galdenia.newsale.views;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.igexin.sdk.PushManager;
import com.galdenia.library.network.AutoDisposeUtils;
import com.galdenia.library.network.BaseSubscriber;
import com.galdenia.library.network.NutriuntionNetWork;
import com.galdenia.library.network.RxSchedulers;
import com.galdenia.library.utils.AppUtil;
import com.galdenia.library.utils.DeviceUtil;
import com.galdenia.library.utils.LogUtil;
import com.galdenia.library.utils.SPUtil;
import com.galdenia.newsale.R;
import com.galdenia.newsale.netbean.reqbean.TokenReq;
import com.galdenia.newsale.netbean.resbean.LoginRes;
import com.galdenia.newsale.serverapi.AccountApi;
import com.galdenia.newsale.service.push.SJBGetuiIntentServer;
import com.galdenia.newsale.service.push.SJBGetuiPushService;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.functions.Consumer;

public class WelcomeActivity extends AppCompatActivity {
    public static final String TAG = "WelcomeActivity";
    /**
     * Request code for GuideActivity; onActivityResult continues the start only when this code
     * comes back.
     */
    private static final int REQUEST_GUIDE = 1;
    /**
     * Guards refreshToken so that a second run of the runnable while only the TGT is valid sends
     * no second token request; such a run then does nothing.
     */
    private boolean refreshed = false;
    /**
     * The handler is created with the activity on the main thread, so the runnable and its
     * startActivity calls run there.
     */
    Handler handler = new Handler();
    /**
     * The routing step is posted either 2000 ms after the permission answer or right after the
     * guide returns. The token is checked before the TGT, so a valid token never causes a refresh,
     * and with neither valid the user still reaches NavigationActivity rather than a login screen.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (DeviceUtil.validateToken()) {
                startActivity(new Intent(WelcomeActivity.this, NavigationActivity.class));
                WelcomeActivity.this.finish();
            } else if (DeviceUtil.validateTgt()) {
                if (!refreshed) {
                    refreshToken();
                    refreshed = true;
                }
            } else {
                startActivity(new Intent(WelcomeActivity.this, NavigationActivity.class));
                WelcomeActivity.this.finish();
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // 全屏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The no-title feature and the full-screen flags are applied before super.onCreate and
        // setContentView, because window features must be requested before content is added.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        // When this activity is not the task root, it finishes at once and skips all the setup
        // below, including the permission request and the routing.
        if (!this.isTaskRoot()) {
            WelcomeActivity.this.finish();
            return;
        }
        setContentView(R.layout.activity_welcome);

        // The first child of the content frame is the root of activity_welcome; its background is
        // made transparent and the navigation bar is hidden in immersive mode.
        View view = ((ViewGroup) WelcomeActivity.this.findViewById(android.R.id.content)).getChildAt(0);
        view.setBackgroundResource(R.color.transparent);
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE);

        // 取友盟渠道名称
        String channel = getMetaDataStringApplication("UMENG_CHANNEL", "Official");
        // The channel comes from the manifest meta-data key UMENG_CHANNEL and falls back to
        // "Official" when the key or the whole meta-data bundle is missing.
        DeviceUtil.setChannel(channel);

        MobclickAgent.enableEncrypt(true);
        // Analytics debug output follows the same LogUtil.isPrint switch as logging.
        MobclickAgent.setDebugMode(LogUtil.isPrint);
        PushManager.getInstance().initialize(this.getApplicationContext(), SJBGetuiPushService.class);
        // 注册自定义IntentService
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), SJBGetuiIntentServer.class);
        //初始化推送服务
        PushManager.getInstance().initialize(this.getApplicationContext(), SJBGetuiPushService.class);

        // Permissions are requested last, and all routing starts from the answer, so nothing
        // navigates until the request has answered.
        requestPermissions();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so the start continues however the guide closes, back key
        // included; the runnable is posted here with no delay.
        if (requestCode == REQUEST_GUIDE) {
            handler.post(runnable);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Drops a pending delayed runnable so it cannot start NavigationActivity after this
        // activity is gone.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    // 检查是否显示应用引导
    private void checkWhetherNeedToShowGuidePage() {
        // Callers have already seen the versions differ; the check is repeated so that this method
        // on its own never reopens the guide for the same version.
        boolean isSameVersion = isSameVersion();
        if (!isSameVersion) {
            // 更新版本号
            int versionCode = AppUtil.getAppVersionCode(getApplicationContext());
            // The new version code is stored before the guide opens, so the guide shows once per
            // version code even if the app is killed while the guide is open.
            SPUtil.put("common_info", getApplicationContext(), "last_guide", versionCode);
            // 跳转至guide界面; onActivityResult goes on with the start when it closes
            startActivityForResult(new Intent(getApplicationContext(), GuideActivity.class), REQUEST_GUIDE);
        }
    }

    // 判断版本号是否相同
    private boolean isSameVersion() {
        //获取当前版本号
        int versionCode = AppUtil.getAppVersionCode(getApplicationContext());
        //获取之前保存的版本号
        int last_guide = (int) SPUtil.get("common_info", getApplicationContext(), "last_guide", 0);
        // With nothing stored, the default 0 is compared, so a first install counts as a new
        // version unless the version code itself is 0.
        return versionCode == last_guide;
    }

    // 获取配置值
    private String getMetaDataStringApplication(String key, String defValue) {
        Bundle md = getAppMetaDataBundle(getPackageManager(), getPackageName());
        // Bundle.getString returns null when the value under key is not a string, so a non-string
        // meta-data value yields null rather than defValue.
        if (md != null && md.containsKey(key))
            return md.getString(key);
        else
            return defValue;
    }

    private Bundle getAppMetaDataBundle(PackageManager pm, String packageName) {
        Bundle bundle;
        try {
            // metaData is null when the application declares no meta-data, and the caller treats
            // that like a missing key.
            bundle = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name is logged and reported as no bundle instead of being thrown.
            Log.e("getMetaDataBundle", e.getMessage(), e);
            bundle = null;
        }
        return bundle;
    }

    /** 使用TGT获取Token */
    private void refreshToken() {
        // Exchanges the stored TGT for a new access token; the subscription is bound to this
        // activity's lifecycle.
        TokenReq tokenReq = new TokenReq(DeviceUtil.getTgt());
        NutriuntionNetWork.getInstance().getService(AccountApi.class)
                .getToken(tokenReq.toMap())
                .compose(RxSchedulers.<LoginRes>compose())
                .as(AutoDisposeUtils.<LoginRes>bindToLifecycle(this))
                .subscribe(new BaseSubscriber<LoginRes>(this) {
                    @Override
                    protected void onHandleSuccess(LoginRes res) {
                        // On success the token, its expiry and the profile fields are stored
                        // before moving on, so NavigationActivity starts with the refreshed
                        // session.
                        DeviceUtil.setToken(res.getAccessToken());
                        DeviceUtil.setTokenOut(res.getAccessTokenExpTimeMillis());
                        DeviceUtil.setLevel(res.getLevel());
                        DeviceUtil.setLevelName(res.getLevelName());
                        DeviceUtil.setName(res.getName());
                        DeviceUtil.setAvatar(res.getAvatar());
                        DeviceUtil.setCustomerId(res.getUserId());
                        startActivity(new Intent(WelcomeActivity.this, NavigationActivity.class));
                        WelcomeActivity.this.finish();
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                        // On failure the token is blanked and its expiry set to "0", and the user
                        // still goes to NavigationActivity; the TGT and customer id keep their
                        // stored values.
                        DeviceUtil.setToken("");
                        DeviceUtil.setTokenOut("0");

                        DeviceUtil.setLevel(0);
                        DeviceUtil.setLevelName("");
                        DeviceUtil.setName("");
                        DeviceUtil.setAvatar("");
                        startActivity(new Intent(WelcomeActivity.this, NavigationActivity.class));
                        WelcomeActivity.this.finish();
                    }
                });
    }

    // 检查权限
    private void requestPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions emits one Boolean for the whole batch, and it is true only if every
        // permission is granted.
        rxPermissions.request(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_SMS,
                Manifest.permission.GET_TASKS, Manifest.permission.CALL_PHONE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS
        ).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                // A new version code shows the guide first, once
                if (!isSameVersion()) {
                    checkWhetherNeedToShowGuidePage();
                    return;
                }
                // accept ignores aBoolean, so a denial takes the same path; with an unchanged
                // version code the runnable waits 2000 ms, which keeps the splash on screen.
                handler.postDelayed(runnable, 2000);
            }
        });
    }
}
