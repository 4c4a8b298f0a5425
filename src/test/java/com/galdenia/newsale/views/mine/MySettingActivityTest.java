package com.galdenia.newsale.views.mine;

import android.content.Intent;
import android.widget.TextView;

import com.galdenia.library.utils.DeviceUtil;
import com.galdenia.newsale.DApplication;
import com.galdenia.newsale.R;
import com.galdenia.newsale.common.StatisticsUtil;
import com.galdenia.newsale.stubserver.StubServer;
import com.galdenia.newsale.views.NavigationActivity;
import com.galdenia.newsale.views.account.PersonalEditActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J38: settings (avatar by crop, clear cache, log out) and the two name editors. */
@RunWith(RobolectricTestRunner.class)
public class MySettingActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.startLoggedIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void avatarCacheAndLogout() throws Exception {
        MySettingActivity activity = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        StandIn.pickFromAlbumToCrop(activity);
        StandIn.waitForToast("头像修改成功");
        String avatar = server.account(StandIn.MOBILE).get("avatar").getAsString();
        assertTrue(avatar.startsWith(server.url() + "files/img"));
        assertEquals(avatar, DeviceUtil.getAvatar());

        StandIn.click(activity, R.id.tv_clear);
        StandIn.waitForToast("清除缓存成功");

        new StatisticsUtil(activity, "6001", null);
        StandIn.click(activity, R.id.btn_login_out);
        StandIn.waitFor(activity::isFinishing);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(0, home.getIntExtra(NavigationActivity.TAG_INDEX, -1));
        assertFalse(DApplication.getApplication().isLogined());
        assertEquals("6001", server.statistics().get(0).getAsJsonObject().get("code").getAsString());
    }

    @Test
    public void nameIsSavedFromBothEditors() {
        NameEditActivity edit = Robolectric.buildActivity(NameEditActivity.class).setup().get();
        assertEquals("张三", ((TextView) edit.findViewById(R.id.tv_nick_name)).getText().toString());
        StandIn.type(edit, R.id.tv_nick_name, "张三丰");
        StandIn.click(edit, R.id.tv_right);
        StandIn.waitForToast("昵称修改成功");
        assertEquals("张三丰", server.account(StandIn.MOBILE).get("name").getAsString());

        PersonalEditActivity personal = Robolectric.buildActivity(PersonalEditActivity.class).setup().get();
        StandIn.type(personal, R.id.et_name, "张小三");
        StandIn.click(personal, R.id.btn_save);
        StandIn.waitForToast("保存成功");
        assertEquals("张小三", server.account(StandIn.MOBILE).get("name").getAsString());
        assertTrue(personal.isFinishing());
    }
}
