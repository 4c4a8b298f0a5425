package com.galdenia.newsale.views.account;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.galdenia.newsale.R;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import com.galdenia.library.network.NutriuntionNetWork;
import com.galdenia.newsale.DApplication;
import com.galdenia.newsale.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the account and message tests: a fresh backend stand-in per test, the app pointed at it.
 * These tests wait in src/test/pending until BaseActivity and the screens compile; then they move to
 * src/test/java unchanged.
 */
public abstract class StandInTest {
    public static final String MOBILE = "13800138000", PASSWORD = "abc123";
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        DApplication.getApplication().setServerUrl(server.url());
        NutriuntionNetWork.newInstance();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (requests run on io threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
        }
    }

    /** Logs in through LoginActivity started with the intent; true when it finished logged in. */
    public static boolean login(Intent intent, String password) throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class, intent.setClass(DApplication.getApplication(), LoginActivity.class)).setup().get();
        if (a.phonenumEt.getText().length() == 0) a.phonenumEt.setText(MOBILE);
        a.pwdEt.setText(password);
        ShadowToast.reset();
        click(a.findViewById(R.id.btn_login));
        waitFor(() -> a.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return a.isFinishing();
    }

    public static View dialog(AppCompatActivity a, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    public static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

}
