package com.galdenia.newsale.views.jshandler;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.galdenia.host.Device;
import com.galdenia.newsale.views.NavigationActivity;
import com.galdenia.newsale.views.WebViewActivity;
import com.galdenia.newsale.views.account.LoginActivity;
import com.galdenia.newsale.views.order.ProductDetailActivity;
import com.galdenia.newsale.views.order.management.OrderManageDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J43-J45: the page calls window.GaldeniaJSBridge.exec(success, error, plugin, method, params). */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    Device device;

    @Before
    public void openPage() {
        device = new Device().quiet().useServer();
        device.start(new Intent(device.app, WebViewActivity.class).putExtra("URL", "http://127.0.0.1:9/page.html"));
    }

    private String call(String plugin, String method, String params) {
        device.step("js:" + plugin + "." + method + " " + params);
        return shadowOf(device.find(WebView.class)).getLastLoadedUrl();
    }

    @Test
    public void appPlugin() {
        assertEquals("javascript:onSuccess({\"versionCode\":1,\"versionName\":\"1.0\"})", call("App", "version", ""));
        assertEquals("javascript:onError({error:\"用户未登录\"})", call("App", "userInfo", "{}"));
        LocationClient.setFix(device.app, 31.2, 121.5, "上海", "289");
        assertEquals("javascript:onSuccess({\"latitude\":31.2,\"longitude\":121.5,\"cityCode\":\"289\",\"cityName\":\"上海\"})",
                call("App", "location", "{}"));
    }
}
