/*
 * Runs WelcomeActivity on a fresh install and on one whose last_guide already matches the version
 * code. On first start GuideActivity appears. Three taps on the currently shown page walk through
 * it, and after the last tap the shell opens logged out with last_guide recorded. pageAt finds the
 * shown page by its left edge, because the pager's child order need not follow page order.
 */
package com.galdenia.newsale.views;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.galdenia.host.Device;
import com.galdenia.library.utils.AppUtil;
import com.galdenia.library.utils.SPUtil;
import com.galdenia.newsale.DApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** App start without a session, and the guide once per version code. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartShowsTheGuideThenTheShellLoggedOut() {
        Device device = new Device().quiet().useServer();
        device.start(WelcomeActivity.class);
        assertTrue(device.top() instanceof GuideActivity);
        ViewPager pager = device.find(ViewPager.class);
        // Each tap hits the page at getCurrentItem, then a 500 ms settle lets the pager or the
        // next screen move on.
        for (int page = 0; page < 3; page++) {
            pageAt(pager, pager.getCurrentItem()).performClick();
            device.settle(500);
        }
        device.settle(3000);
        assertTrue(device.top() instanceof NavigationActivity);
        assertFalse(DApplication.isLogined());
        // The (int) cast unboxes the stored value; 0 is the default when no guide was ever
        // recorded.
        assertEquals(AppUtil.getAppVersionCode(device.app), (int) SPUtil.get("common_info", device.app, "last_guide", 0));
    }

    @Test
    public void sameVersionCodeSkipsTheGuide() {
        Device device = new Device().quiet().useServer();
        SPUtil.put("common_info", device.app, "last_guide", AppUtil.getAppVersionCode(device.app));
        device.start(WelcomeActivity.class);
        device.settle(3000);
        assertTrue(device.top() instanceof NavigationActivity);
        // The event log is the failure message, so a stray GuideActivity start is shown together
        // with the events around it.
        assertFalse(device.events.toString(), device.events.contains("start GuideActivity"));
    }

    /**
     * Page i is laid out at x = i * pager width. For a width of 1080, position 2 is the child
     * whose left edge is 2160. Throws when no laid-out child sits at that offset.
     */
    private static View pageAt(ViewPager pager, int position) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == position * pager.getWidth()) return pager.getChildAt(i);
        }
        throw new AssertionError("page " + position + " not laid out");
    }
}
