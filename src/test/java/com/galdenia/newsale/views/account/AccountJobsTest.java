package com.galdenia.newsale.views.account;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdenia.host.Device;
import com.galdenia.host.Server;
import com.galdenia.library.utils.DeviceUtil;
import com.galdenia.library.utils.LogUtil;
import com.galdenia.newsale.DApplication;
import com.galdenia.newsale.R;
import com.galdenia.newsale.views.order.ProductDetailActivity;
import com.galdenia.newsale.widget.dialog.PicVerifyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs on the device, against the stand-in this run shares (the password jobs use accounts of their own). */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    static final String MOBILE = "13800138000", PASSWORD = "abc123";

    /** A wrong URL is refused, a typed one serves the next login, a tapped row is stored. */
    @Test
    public void serverDialogSwitchesServer() {
        Device d = new Device().quiet().useServer();
        DApplication.getApplication().setServerUrl("http://api.example/");
        LogUtil.isPrint = true;
        try {
            d.steps("start:.views.account.LoginAndRegistActivity");
        } finally {
            LogUtil.isPrint = false;
        }
        ViewGroup rows = (ViewGroup) d.view("ll_content");
        d.steps("text:et_host=api example; click:btn_confirm");
        assertTrue(d.events.toString(), d.events.contains("toast: 请输入正确的完整URL地址"));
        d.steps("text:et_host=" + Server.get().url() + "; click:btn_confirm; click:btn_login");
        assertTrue(login(d, MOBILE, PASSWORD));

        rows.getChildAt(3).performClick();
        d.settle(100);
        assertEquals("http://api.example/", DApplication.getApplication().getServerUrl());
    }

    /** Prefilled mobile, empty password refused, wrong password shows the desc, login stores the account (not the password). */
    @Test
    public void loginStoresTheAccount() {
        Device d = new Device().quiet().useServer();
        d.steps("prefs:account_info.moblie=" + MOBILE + "; start:.views.account.LoginActivity; click:btn_login");
        assertEquals(MOBILE, ((TextView) d.view("et_phonenum")).getText().toString());
        assertTrue(d.events.toString(), d.events.contains("toast: 请输入您的登录密码"));
        assertFalse(login(d, null, "wrong1"));
        assertTrue(d.events.toString(), d.events.contains("toast: 密码错误"));
        assertTrue(login(d, null, PASSWORD));
        assertTrue(DApplication.isLogined());
        assertEquals(Server.get().account(MOBILE).get("name").getAsString(), DeviceUtil.getName());
        assertFalse(d.app.getSharedPreferences("account_info", 0).contains("password"));
    }

    /** Login from a prompt: a logged-out add to cart on a product page opens one login screen. */
    @Test
    public void productPagePromptOpensOneLoginScreen() {
        Device d = new Device().quiet().useServer();
        d.steps("start:.views.NavigationActivity; start:.views.order.ProductDetailActivity?SKU=1001; click:addGood_Button");
        assertEquals(1, d.activities().stream().filter(a -> a instanceof LoginActivity).count());
        assertTrue(login(d, MOBILE, PASSWORD));
        assertTrue(d.top() instanceof ProductDetailActivity);
    }

    /** Picture code, SMS code with countdown and autofill, validate, password, the new account logs in. */
    @Test
    public void registerMakesAnAccount() {
        String mobile = "13900000151";
        Device d = new Device().quiet().useServer();
        d.steps("start:.views.account.RegistActivity; text:et_phonenum=" + mobile + "; click:btn_code");
        until(d, () -> Server.get().lastPicCode() != null);
        d.steps("text:et_pic={pic}; click:btn_confirm");
        until(d, () -> text(d, "btn_code").endsWith("s"));

        // the SMS arrives in the phone's inbox
        shadowOf(DApplication.getApplication()).grantPermissions(Manifest.permission.READ_SMS);
        Robolectric.setupContentProvider(SmsProvider.class, "sms");
        SmsProvider.body = "【NewSale】您的验证码是" + Server.get().smsCode(mobile) + "，5分钟内有效";
        d.top().getContentResolver().notifyChange(Uri.parse("content://sms/inbox"), null);
        until(d, () -> text(d, "et_code").equals(Server.get().smsCode(mobile)));
        assertTrue(text(d, "btn_code").endsWith("s"));

        d.steps("click:btn_regist; text:et_password=pass1234; click:btn_finish");
        assertTrue(login(d, null, "pass1234"));
    }

    /** The picture-code dialog that a rotation recreates fetches a new picture when its image is tapped. */
    @Test
    public void picCodeDialogRefreshesAfterRotation() {
        Device d = new Device().quiet().useServer();
        ActivityController<RegistActivity> c = Robolectric.buildActivity(RegistActivity.class).setup();
        ((TextView) c.get().findViewById(R.id.et_phonenum)).setText("13900000431");
        c.get().findViewById(R.id.btn_code).performClick();
        d.settle(100);
        c.recreate();
        ImageView pic = ((PicVerifyDialog) c.get().getSupportFragmentManager().findFragmentByTag("pic")).getDialog().findViewById(R.id.iv_pic);
        pic.performClick();
        until(d, () -> pic.getDrawable() != null);
    }

    /** The forget button opens PwdFindActivity; picture + SMS code reset the password. */
    @Test
    public void findPasswordResetsIt() {
        String mobile = "13900000161";
        Device d = registered(mobile);
        d.steps("start:.views.account.LoginActivity; click:btn_forget; text:et_phonenum=" + mobile
                + "; click:btn_code; text:et_pic={pic}; click:btn_confirm");
        until(d, () -> Server.get().smsCode(mobile) != null);
        d.steps("text:et_code={sms:" + mobile + "}; text:et_password=found123; click:btn_finish");
        assertFalse(d.top() instanceof PwdFindActivity);
        d.steps("start:.views.account.LoginActivity");
        assertTrue(login(d, mobile, "found123"));
    }

    /** MySettingActivity opens PwdChangeActivity; after the change the old password fails; no password is stored. */
    @Test
    public void changePasswordRetiresTheOldOne() {
        String mobile = "13900000171";
        Device d = registered(mobile);
        assertTrue(login(d, mobile, "pass1234"));
        d.steps("start:.views.mine.MySettingActivity; click:ll_pwd; text:et_old_password=pass1234;"
                + " text:et_password=changed1; text:et_password_confirm=changed1; click:btn_finish");
        assertFalse(d.top() instanceof PwdChangeActivity);
        assertFalse(d.app.getSharedPreferences("account_info", 0).contains("password"));
        d.steps("start:.views.account.LoginActivity");
        assertFalse(login(d, mobile, "pass1234"));
        assertTrue(login(d, mobile, "changed1"));
    }

    /** CodeActivity sends the SMS code for its mobile; CodeInputActivity labels a known type. */
    @Test
    public void codeScreens() {
        Device d = new Device().quiet().useServer();
        String before = Server.get().smsCode(MOBILE);
        d.steps("start:.views.CodeActivity; text:et_phone=" + MOBILE + "; click:btn_code");
        until(d, () -> Server.get().lastPicCode() != null);
        d.steps("text:et_pic={pic}; click:btn_confirm");
        until(d, () -> Server.get().smsCode(MOBILE) != null && !Server.get().smsCode(MOBILE).equals(before));

        d.steps("start:.views.qrsan.CodeInputActivity?type=coupon_use");
        assertEquals("手动核销", text(d, "tv_title"));
        assertEquals("优惠券号码", text(d, "tv_name"));
        assertEquals("请输入优惠券号码", ((TextView) d.view("tv_code")).getHint().toString());
    }

    /** Types the mobile (when given) and password into the LoginActivity shown and logs in; true when it finished logged in. */
    static boolean login(Device d, String mobile, String password) {
        LoginActivity a = (LoginActivity) d.top();
        if (mobile != null) d.steps("text:et_phonenum=" + mobile);
        int toasts = d.events.size();
        d.steps("text:et_password=" + password + "; click:btn_login");
        until(d, () -> a.isFinishing() || a.isDestroyed() || d.events.subList(toasts, d.events.size()).stream().anyMatch(e -> e.startsWith("toast:")));
        return a.isFinishing() || a.isDestroyed();
    }

    /** A device where a new account was registered with the password pass1234 (LoginActivity shown). */
    static Device registered(String mobile) {
        Device d = new Device().quiet().useServer();
        d.steps("start:.views.account.RegistActivity; text:et_phonenum=" + mobile + "; click:btn_code");
        until(d, () -> Server.get().smsCode(mobile) != null || d.dialog() != null);
        d.steps("text:et_pic={pic}; click:btn_confirm");
        until(d, () -> Server.get().smsCode(mobile) != null);
        d.steps("text:et_code={sms:" + mobile + "}; click:btn_regist; text:et_password=pass1234; click:btn_finish");
        assertTrue(d.top() instanceof LoginActivity);
        return d;
    }

    /** Runs the clock until the condition holds (the first request of a run is slow). */
    static void until(Device d, BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) d.settle(100);
        assertTrue(d.events.toString(), condition.getAsBoolean());
    }

    static String text(Device d, String id) {
        return ((TextView) d.view(id)).getText().toString();
    }

    /** The SMS inbox as SmsObserver reads it: one unread message. */
    public static class SmsProvider extends ContentProvider {
        static String body;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(new String[]{"_id", "address", "read", "body", "thread_id", "date"});
            c.addRow(new Object[]{"1", "10690000", "0", body, "1", System.currentTimeMillis()});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }
}
