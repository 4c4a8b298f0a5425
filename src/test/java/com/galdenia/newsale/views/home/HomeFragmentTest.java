/*
 * Starts the navigation shell against the local server and lets it load. It then checks that the
 * hot-brand, discount and recommend areas have filled, and that tapping the banner opens a web
 * page.
 */
package com.galdenia.newsale.views.home;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.galdenia.host.Device;
import com.galdenia.library.utils.AppUtil;
import com.galdenia.library.utils.SPUtil;
import com.galdenia.newsale.views.NavigationActivity;
import com.galdenia.newsale.views.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home page from /ns/home/info; a banner tap opens its page. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void homeIsFilledFromTheStandInAndBannerOpensItsPage() {
        Device device = new Device().quiet().useServer();
        // Written before start, so the launch reads a last_guide equal to the running version
        // code.
        SPUtil.put("common_info", device.app, "last_guide", AppUtil.getAppVersionCode(device.app));
        device.start(NavigationActivity.class);
        // 1.5 s of settling gives the home request time to answer before the lists are counted.
        device.settle(1500);
        assertTrue(((RecyclerView) device.view("hot_brand")).getAdapter().getItemCount() > 0);
        assertTrue(((RecyclerView) device.view("rv_discount")).getAdapter().getItemCount() > 0);
        assertTrue(((LinearLayout) device.view("ll_recommend")).getChildCount() > 0);
        // the paired row (inflated with no parent) keeps its height
        assertTrue(device.view("iv_recommend_01").getHeight() > 0);
        assertTrue(device.view("iv_recommend_02").getHeight() > 0);

        // The page URL handed to WebViewActivity must contain /files/, so it comes from the banner
        // data rather than from a fixed address.
        device.step("click:banner_image");
        assertTrue(device.top() instanceof WebViewActivity);
        assertTrue(device.top().getIntent().getStringExtra("URL").contains("/files/"));
    }
}
