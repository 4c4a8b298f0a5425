/*
 * Checks the recruit-agent screen as a logged-in user. Picking index 2 in the level picker changes
 * the shown level. Creating a code shows the invitation text and an 800-pixel-wide QR bitmap, and
 * saving it adds exactly one file to DCIM/Camera. The second test points the network client at an
 * unreachable address and waits for the network-failure toast. It then switches back to the server
 * and expects create to report an empty level list instead of making a code.
 */
package com.galdenia.newsale.views.mine;

import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import com.galdenia.host.Device;
import com.galdenia.library.network.NutriuntionNetWork;
import com.galdenia.newsale.DApplication;
import com.galdenia.newsale.views.order.Shopper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A level from AgentPickerPopWin, the stand-in's invitation url as a QR image, saved. */
@RunWith(RobolectricTestRunner.class)
public class RecruitAgentActivityTest {

    @Test
    public void qrCodeOfThePickedLevelIsShownAndSaved() {
        Device d = Shopper.loggedIn();
        d.steps("start:.views.mine.RecruitAgentActivity");
        Shopper.sees(d, "米王", true);

        d.steps("click:tv_agent; spin:np_agent=2; click:btn_confirm");
        Shopper.sees(d, "米主", true);

        d.steps("click:btn_create");
        Shopper.sees(d, "成为米主代理", true);
        BitmapDrawable qr = (BitmapDrawable) ((ImageView) d.view("iv_qr")).getDrawable();
        assertEquals(800, qr.getBitmap().getWidth());

        File camera = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/Camera");
        // The count is taken just before saving, so files left by earlier runs do not matter;
        // File.list returns null for a missing directory, so DCIM/Camera must already exist here.
        int photos = camera.list().length;
        d.steps("click:btn_confirm");
        assertTrue(d.events.toString(), d.events.contains("toast: 图片保存成功"));
        assertEquals(photos + 1, camera.list().length);
    }

    /** When the level list could not be had (no network), create says so and asks for no code. */
    @Test
    public void createWithoutALevelList() {
        Device d = Shopper.loggedIn();
        DApplication.getApplication().setServerUrl("http://127.0.0.1:1/");
        // The client is rebuilt after setServerUrl so that its requests go to the unreachable
        // address.
        NutriuntionNetWork.newInstance();
        d.steps("start:.views.mine.RecruitAgentActivity");
        // Waits at most about ten seconds for the failure toast, so the level list request has
        // failed before the server is restored.
        for (int i = 0; i < 100 && !d.events.contains("toast: 网络连接失败,请检查网络"); i++) d.settle(100);
        // Later calls reach the server again, but the screen keeps the empty level list from its
        // failed load.
        d.useServer();
        d.steps("click:btn_create");
        assertTrue(d.events.toString(), d.events.contains("toast: 获取代理等级列表为空"));
    }
}
