package com.galdenia.newsale.views.account;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdenia.library.utils.DeviceUtil;
import com.galdenia.library.utils.LogUtil;
import com.galdenia.library.utils.SPUtil;
import com.galdenia.newsale.DApplication;
import com.galdenia.newsale.R;
import com.galdenia.newsale.views.CodeActivity;
import com.galdenia.newsale.views.mine.MySettingActivity;
import com.galdenia.newsale.views.qrsan.CodeInputActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends StandInTest {
    /** J13: a wrong URL is refused, a typed one serves the next login, a tapped row is stored. */
    @Test
    public void serverDialogSwitchesServer() throws Exception {
        DApplication.getApplication().setServerUrl("http://api.example/");
        LogUtil.isPrint = true;
        LoginAndRegistActivity a;
        try {
            a = Robolectric.buildActivity(LoginAndRegistActivity.class).setup().get();
        } finally {
            LogUtil.isPrint = false;
        }
        View dialog = dialog(a, "server");
        EditText host = dialog.findViewById(R.id.et_host);
        host.setText("api example");
        click(dialog.findViewById(R.id.btn_confirm));
        assertEquals("请输入正确的完整URL地址", ShadowToast.getTextOfLatestToast());
        host.setText(server.url());
        click(dialog.findViewById(R.id.btn_confirm));
        click(a.findViewById(R.id.btn_login));
        assertTrue(login(shadowOf(a).getNextStartedActivity(), PASSWORD));

        click(((LinearLayout) dialog.findViewById(R.id.ll_content)).getChildAt(3));
        assertEquals("http://api.example/", DApplication.getApplication().getServerUrl());
    }

    /** J14: prefilled mobile, empty password refused, wrong password shows the desc, login stores the account. */
    @Test
    public void loginStoresTheAccount() throws Exception {
        SPUtil.put("account_info", DApplication.getApplication(), "moblie", MOBILE);
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(MOBILE, a.phonenumEt.getText().toString());
        click(a.findViewById(R.id.btn_login));
        assertEquals("请输入您的登录密码", ShadowToast.getTextOfLatestToast());
        assertTrue(!login(new Intent(), "wrong1"));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(login(new Intent(), PASSWORD));
        assertTrue(DApplication.isLogined());
        assertEquals("张三", DeviceUtil.getName());
    }

    /** J15: picture code, SMS code with countdown and autofill, validate, password, the new account logs in. */
    @Test
    public void registerMakesAnAccount() throws Exception {
        String mobile = "13900000001";
        RegistActivity a = Robolectric.buildActivity(RegistActivity.class).setup().get();
        a.phonenumEt.setText(mobile);
        picCode(a);
        waitFor(() -> a.codeBtn.getText().toString().endsWith("s"));

        shadowOf(DApplication.getApplication()).grantPermissions(Manifest.permission.READ_SMS);
        Robolectric.setupContentProvider(SmsProvider.class, "sms");
        SmsProvider.body = "【NewSale】您的验证码是" + server.smsCode(mobile) + "，5分钟内有效";
        a.getContentResolver().notifyChange(Uri.parse("content://sms/inbox"), null);
        waitFor(() -> a.codeEt.getText().toString().equals(server.smsCode(mobile)));
        assertTrue(a.codeBtn.getText().toString().endsWith("s"));

        click(a.findViewById(R.id.btn_regist));
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        PwdSettingActivity p = Robolectric.buildActivity(PwdSettingActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        p.pwdEt.setText("pass1234");
        click(p.findViewById(R.id.btn_finish));
        waitFor(p::isFinishing);
        assertTrue(login(shadowOf(p).getNextStartedActivity(), "pass1234"));
    }

    /** J16: the forget button opens PwdFindActivity; picture + SMS code reset the password. */
    @Test
    public void findPasswordResetsIt() throws Exception {
        LoginActivity l = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(l.findViewById(R.id.btn_forget));
        PwdFindActivity f = Robolectric.buildActivity(PwdFindActivity.class, shadowOf(l).getNextStartedActivity()).setup().get();
        f.phonenumEt.setText(MOBILE);
        picCode(f);
        waitFor(() -> server.smsCode(MOBILE) != null);
        f.codeEt.setText(server.smsCode(MOBILE));
        f.pwdEt.setText("found123");
        click(f.findViewById(R.id.btn_finish));
        waitFor(f::isFinishing);
        assertTrue(login(new Intent().putExtra("mobile_num", MOBILE), "found123"));
    }

    /** J17: MySettingActivity opens PwdChangeActivity; after the change the old password fails. */
    @Test
    public void changePasswordRetiresTheOldOne() throws Exception {
        assertTrue(login(new Intent().putExtra("mobile_num", MOBILE), PASSWORD));
        MySettingActivity s = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        click(s.findViewById(R.id.ll_pwd));
        PwdChangeActivity c = Robolectric.buildActivity(PwdChangeActivity.class, shadowOf(s).getNextStartedActivity()).setup().get();
        c.oldPwdEt.setText(PASSWORD);
        c.pwdEt.setText("changed1");
        c.confirmEt.setText("changed1");
        click(c.findViewById(R.id.btn_finish));
        waitFor(c::isFinishing);
        assertTrue(!login(new Intent(), PASSWORD));
        assertTrue(login(new Intent(), "changed1"));
    }

    /** J18: CodeActivity sends the SMS code for its mobile; CodeInputActivity labels a known type. */
    @Test
    public void codeScreens() throws Exception {
        CodeActivity a = Robolectric.buildActivity(CodeActivity.class).setup().get();
        a.phoneEt.setText(MOBILE);
        picCode(a);
        waitFor(() -> server.smsCode(MOBILE) != null);

        CodeInputActivity c = Robolectric.buildActivity(CodeInputActivity.class,
                new Intent().putExtra("type", "coupon_use")).setup().get();
        assertEquals("手动核销", ((TextView) c.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("优惠券号码", ((TextView) c.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("请输入优惠券号码", ((EditText) c.findViewById(R.id.tv_code)).getHint().toString());
    }

    /** Taps the code button, types the stand-in's picture code into PicVerifyDialog and confirms. */
    void picCode(AppCompatActivity a) throws Exception {
        click(a.findViewById(R.id.btn_code));
        View dialog = dialog(a, "pic");
        waitFor(() -> ((android.widget.ImageView) dialog.findViewById(R.id.iv_pic)).getDrawable() != null);
        ((EditText) dialog.findViewById(R.id.et_pic)).setText(server.lastPicCode());
        click(dialog.findViewById(R.id.btn_confirm));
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
