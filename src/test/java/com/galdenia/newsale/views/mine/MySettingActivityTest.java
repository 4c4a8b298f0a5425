/*
 * Exercises the settings screen and the two name editors as a logged-in user. Each effect is
 * checked twice: by the toasts recorded in Device.events, and by the account record that the
 * Server keeps under MOBILE. The first test walks the avatar album pick and crop confirm, then
 * clears the cache, then logs out; logout must land on NavigationActivity tab 0 and leave the
 * statistics event created just before it as the server's last entry. The second test saves a
 * nickname in NameEditActivity, then a name in PersonalEditActivity, which must open with the
 * first editor's saved value.
 */
package com.galdenia.newsale.views.mine;

import android.widget.ImageView;
import android.widget.TextView;

import com.galdenia.host.Device;
import com.galdenia.host.Server;
import com.galdenia.library.utils.DeviceUtil;
import com.galdenia.newsale.DApplication;
import com.galdenia.newsale.common.StatisticsUtil;
import com.galdenia.newsale.views.NavigationActivity;
import com.galdenia.newsale.views.account.PersonalEditActivity;
import com.galdenia.newsale.views.order.Shopper;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Settings (avatar by crop, clear cache, log out) and the two name editors. */
@RunWith(RobolectricTestRunner.class)
public class MySettingActivityTest {
    /**
     * Key for reading the account back from the server; it is the same account the logged-in
     * screens show, as the name checks against it confirm.
     */
    static final String MOBILE = "13800138000";

    @Test
    public void avatarCacheAndLogout() {
        Device d = Shopper.loggedIn();
        // the avatar row: "album", the first photo, UCrop's confirm
        d.steps("start:.views.mine.MySettingActivity; click:ll_avatar; click:textView_album;"
                + " child:recyclerView_media=0; click:android:button1");
        assertTrue(d.events.toString(), d.events.contains("toast: 头像修改成功"));
        String avatar = Server.get().account(MOBILE).get("avatar").getAsString();
        // The saved url must lie under the server's own files/img path, and DeviceUtil must hold
        // exactly the same string.
        assertTrue(avatar.startsWith(Server.get().url() + "files/img"));
        assertEquals(avatar, DeviceUtil.getAvatar());

        d.steps("click:tv_clear");
        assertTrue(d.events.toString(), d.events.contains("toast: 清除缓存成功"));

        // Creating StatisticsUtil with code 6001 on the top screen is what makes 6001 the last
        // statistics entry on the server after logout, which the final check reads from the end of
        // the array.
        new StatisticsUtil(d.top(), "6001", null);
        d.steps("click:btn_login_out");
        assertEquals(NavigationActivity.class, d.top().getClass());
        // The default of -1 tells a missing TAG_INDEX extra apart from tab 0.
        assertEquals(0, d.top().getIntent().getIntExtra(NavigationActivity.TAG_INDEX, -1));
        assertFalse(DApplication.getApplication().isLogined());
        JsonArray statistics = Server.get().statistics();
        assertEquals("6001", statistics.get(statistics.size() - 1).getAsJsonObject().get("code").getAsString());
    }

    @Test
    public void nameIsSavedFromBothEditors() {
        Device d = Shopper.loggedIn();
        d.steps("start:.views.mine.NameEditActivity");
        Shopper.sees(d, Server.get().account("13800138000").get("name").getAsString(), true); // 张三 in the seed
        d.steps("text:tv_nick_name=张三丰; click:tv_right");
        assertTrue(d.events.toString(), d.events.contains("toast: 昵称修改成功"));
        assertEquals("张三丰", Server.get().account(MOBILE).get("name").getAsString());

        d.steps("start:.views.account.PersonalEditActivity");
        assertEquals("张三丰", ((TextView) d.view("et_name")).getText().toString());
        ImageView icon = (ImageView) d.view("sdv_icon");
        // the picture comes on the image loader's own threads, which the device does not wait for
        for (int i = 0; i < 100 && icon.getDrawable() == null; i++) d.settle(100);
        assertTrue(icon.getDrawable() != null);
        d.steps("text:et_name=张小三; click:btn_save");
        assertTrue(d.events.toString(), d.events.contains("toast: 保存成功"));
        assertEquals("张小三", Server.get().account(MOBILE).get("name").getAsString());
        // Saving closes PersonalEditActivity, so another screen must be on top afterwards.
        assertFalse(d.top() instanceof PersonalEditActivity);
    }
}
