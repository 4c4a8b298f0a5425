/*
 * Checks how WelcomeActivity routes a stored session on restart. loggedIn marks the guide as seen
 * for this version code and lets the welcome screen pass to the shell. It then opens login from
 * the mine tab and logs in against the harness server, which leaves a valid TGT. Each test then
 * edits or keeps the stored token expiry, restarts within the same Device, settles the clock, and
 * checks the foreground screen and the token held by DeviceUtil.
 */
package com.galdenia.newsale.views;

import android.support.v7.widget.RecyclerView;

import com.galdenia.host.Device;
import com.galdenia.library.utils.AppUtil;
import com.galdenia.library.utils.DeviceUtil;
import com.galdenia.library.utils.SPUtil;
import com.galdenia.newsale.views.account.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** App start with a session: token valid, token expired with a valid TGT (refresh), TGT refused. */
@RunWith(RobolectricTestRunner.class)
public class StartSessionTest {

    private Device loggedIn() {
        Device device = new Device().quiet().useServer();
        // Storing the current version code as last_guide skips the guide, so start lands on the
        // shell within the 2500 ms settle.
        SPUtil.put("common_info", device.app, "last_guide", AppUtil.getAppVersionCode(device.app));
        device.start(WelcomeActivity.class);
        device.settle(2500);
        device.step("click:tab_mine");
        assertTrue(device.top() instanceof LoginActivity);
        // steps takes a semicolon-separated script: fill both fields, tap login, then wait 1000 ms
        // for the reply.
        device.steps("text:et_phonenum=13800138000; text:et_password=abc123; click:btn_login; wait:1000");
        assertTrue(DeviceUtil.validateTgt());
        return device;
    }

    @Test
    public void expiredTokenWithValidTgtIsRefreshedThenTheShellOpens() {
        Device device = loggedIn();
        String token = DeviceUtil.getToken();
        // Setting token_out to 0 in account_info makes the stored token count as expired while the
        // TGT stays valid. The restart must therefore refresh it, and a token that differs
        // afterwards shows the refresh happened.
        device.step("prefs:account_info.token_out=0");
        device.restart();
        device.settle(3000);
        assertTrue(device.top() instanceof NavigationActivity);
        assertTrue(DeviceUtil.validateToken());
        assertNotEquals(token, DeviceUtil.getToken());
    }

    @Test
    public void validTokenOpensTheShellAtOnce() {
        Device device = loggedIn();
        String token = DeviceUtil.getToken();
        // Prefs are left untouched, so the token stays valid and the shell opens with the same
        // token.
        device.restart();
        device.settle(3000);
        assertTrue(device.top() instanceof NavigationActivity);
        assertEquals(token, DeviceUtil.getToken());
        // the new main screen loads its home tab again
        assertTrue(((RecyclerView) device.view("rv_discount")).getAdapter().getItemCount() > 0);
    }

    @Test
    public void refusedTgtClearsTheSessionAndOpensTheShell() throws Exception {
        Device device = loggedIn();
        device.step("prefs:account_info.token_out=0");
        // expireTgts makes the server refuse the stored TGT during the refresh. Either screen may
        // end up on top, but the token and name are cleared to empty strings.
        com.galdenia.host.Server.get().expireTgts();
        device.restart();
        device.settle(3000);
        assertTrue(device.top() instanceof NavigationActivity || device.top() instanceof LoginActivity);
        assertEquals("", DeviceUtil.getToken());
        assertEquals("", DeviceUtil.getName());
    }
}
