/*
 * Exercises NavigationActivity through the Device harness while logged out. Tapping the store tab
 * sets the static showIndex to 1. The message tab opens LoginActivity and leaves the store tab
 * checked, and back returns to the same shell instance. A RemindReceiver broadcast shows the
 * message dot, and two backs in a row destroy the shell.
 */
package com.galdenia.newsale.views;

import android.view.View;
import android.widget.RadioButton;

import com.galdenia.host.Device;
import com.galdenia.newsale.views.account.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The five-tab shell, logged out. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    @Test
    public void tabsAskForLoginRemindDotAndBackTwiceExits() {
        Device device = new Device().quiet();
        device.start(NavigationActivity.class);
        NavigationActivity shell = (NavigationActivity) device.top();

        device.step("click:tab_store");
        assertEquals(1, NavigationActivity.showIndex);

        device.step("click:tab_message");
        assertTrue(device.top() instanceof LoginActivity);
        // While LoginActivity is on top, the radio selection stays on the store tab.
        assertTrue(((RadioButton) shell.findViewById(com.galdenia.newsale.R.id.tab_store)).isChecked());
        device.step("back");
        assertTrue(device.top() == shell);

        device.step("broadcast:.RemindReceiver");
        assertEquals(View.VISIBLE, shell.findViewById(com.galdenia.newsale.R.id.iv_msg_remind).getVisibility());

        // The destroyed check runs only after the second consecutive back.
        device.step("back");
        device.step("back");
        assertTrue(shell.isDestroyed());
    }
}
