package com.galdenia.newsale.views.jshandler;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.galdenia.host.Device;
import com.galdenia.newsale.R;
import com.galdenia.newsale.views.NavigationActivity;
import com.galdenia.newsale.views.WebViewActivity;
import com.galdenia.newsale.views.account.LoginActivity;
import com.galdenia.newsale.views.order.ProductDetailActivity;
import com.galdenia.newsale.views.order.management.OrderManageDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The page calls window.GaldeniaJSBridge.exec(success, error, plugin, method, params). */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    /**
     * Set anew by openPage before each test; every helper goes through it.
     */
    Device device;

    @Before
    public void openPage() {
        device = new Device().quiet().useServer();
        device.start(new Intent(device.app, WebViewActivity.class).putExtra("URL", "http://127.0.0.1:9/page.html"));
    }

    /**
     * Runs one bridge call as a js: step and returns what the WebView last loaded, or null when no
     * WebView is found. When the bridge gives no answer, the result is still the page URL, which
     * onlyTheAppsOwnPagesReachTheBridge relies on.
     */
    private String call(String plugin, String method, String params) {
        device.step("js:" + plugin + "." + method + " " + params);
        WebView web = device.find(WebView.class);
        return web == null ? null : shadowOf(web).getLastLoadedUrl();
    }

    private String text(String id) {
        return ((TextView) device.view(id)).getText().toString();
    }

    @Test
    public void appPlugin() {
        // An empty params string is enough for version; the reply carries versionCode 1 and
        // versionName 1.0 as JSON.
        assertEquals("javascript:onSuccess({\"versionCode\":1,\"versionName\":\"1.0\"})", call("App", "version", ""));
        // With nobody logged in, userInfo answers through onError.
        assertEquals("javascript:onError({error:\"用户未登录\"})", call("App", "userInfo", "{}"));
        // no fix to be had (no GPS, no network location): the page hears so
        assertEquals("javascript:onError({error:\"定位失败\"})", call("App", "location", "{}"));
        // Once a fix is set on the location client, location reports latitude, longitude, city
        // code and city name in that order.
        LocationClient.setFix(device.app, 31.2, 121.5, "上海", "289");
        assertEquals("javascript:onSuccess({\"latitude\":31.2,\"longitude\":121.5,\"cityCode\":\"289\",\"cityName\":\"上海\"})",
                call("App", "location", "{}"));
    }

    @Test
    public void onlyTheAppsOwnPagesReachTheBridge() {
        // a link the page followed to another site: that site's scripts get no answer
        WebView web = device.find(WebView.class);
        // Calling onPageStarted directly on the page's WebViewClient acts as a navigation to
        // another host would.
        shadowOf(web).getWebViewClient().onPageStarted(web, "http://other.example/x.html", null);
        // The last loaded URL is still the page itself, so no javascript: answer went out.
        assertEquals("http://127.0.0.1:9/page.html", call("App", "version", ""));
        // back on a page of the app's server
        shadowOf(web).getWebViewClient().onPageStarted(web, "http://127.0.0.1:9/b.html", null);
        assertEquals("javascript:onSuccess({\"versionCode\":1,\"versionName\":\"1.0\"})", call("App", "version", ""));
        // the default page (no URL given) is no page of the app's server
        device.start(new Intent(device.app, WebViewActivity.class));
        assertEquals("http://web.demoapp.example/static/html/demo.html", call("App", "version", ""));
    }

    @Test
    public void browserPlugin() {
        call("Browser", "title", "{\"title\":\"新标题\"}");
        assertEquals("新标题", text("tv_title"));
        // The left and right texts each name a JavaScript function, and tapping tv_left or
        // tv_right loads javascript:name() for it.
        call("Browser", "setNavigationBarTxt", "{\"leftText\":\"关闭\",\"leftMethod\":\"onLeft\",\"rightText\":\"分享\",\"rightMethod\":\"onRight\"}");
        device.step("click:tv_right");
        assertEquals("javascript:onRight()", shadowOf(device.find(WebView.class)).getLastLoadedUrl());
        device.step("click:tv_left");
        assertEquals("javascript:onLeft()", shadowOf(device.find(WebView.class)).getLastLoadedUrl());
        // A visiable value of 0 hides the web_top bar.
        call("Browser", "hideNavigationBar", "{\"visiable\":0}");
        assertEquals(View.GONE, device.top().findViewById(R.id.web_top).getVisibility());

        // open without a target fails, and the error text is the JSON message for the missing key.
        assertEquals("javascript:onError({error:\"No value for target\"})", call("Browser", "open", "{\"url\":\"http://127.0.0.1:9/b.html\"}"));
        // With a target, the url opens in a new WebViewActivity on top.
        call("Browser", "open", "{\"url\":\"http://127.0.0.1:9/b.html\",\"target\":\"1\"}");
        assertEquals("http://127.0.0.1:9/b.html", device.top().getIntent().getStringExtra("URL"));
        // pop closes that top screen, leaving one activity.
        call("Browser", "pop", "{}");
        assertEquals(1, device.activities().size());
        // popToRoot clears the stack down to NavigationActivity and selects the tab given by
        // tabIndex, which NavigationActivity.showIndex reports back.
        call("Browser", "popToRoot", "{\"tabIndex\":\"1\"}");
        assertEquals(1, device.activities().size());
        assertTrue(device.top() instanceof NavigationActivity);
        assertEquals(1, NavigationActivity.showIndex);
    }

    @Test
    public void shareStatAndPlatformPlugins() throws Exception {
        // Sharing with one WEIXIN platform shows a popup and puts the content text on the
        // clipboard.
        call("SharePlugin", "thirdPartyShare", "{\"imageUrl\":\"http://127.0.0.1:9/a.png\",\"platforms\":[{\"type\":\"WEIXIN\",\"title\":\"t\",\"content\":\"好物\"}]}");
        assertTrue(shadowOf(device.app).getLatestPopupWindow().isShowing());
        assertEquals("好物", ((ClipboardManager) device.app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        shadowOf(device.app).getLatestPopupWindow().dismiss();

        // vars is a JSON string inside the params. The record is queued in the statistics_info
        // preferences under statistics_bean and holds both the code and the vars.
        call("PvStat", "record", "{\"code\":\"5001\",\"vars\":\"{\\\"sku\\\":\\\"A_1\\\"}\"}");
        String queue = device.app.getSharedPreferences("statistics_info", 0).getString("statistics_bean", "");
        assertTrue(queue, queue.contains("5001") && queue.contains("A_1"));

        // login opens LoginActivity, and back returns to the page before upgrade is called.
        // upgrade shows a dialog, which btn_cancel closes.
        call("Platform", "login", "{}");
        assertTrue(device.top() instanceof LoginActivity);
        device.step("back");
        call("Platform", "upgrade", "{}");
        assertTrue(device.dialog() != null);
        device.step("click:btn_cancel");

        // choosePhoto shows the picker popup. The picked file is then passed straight to
        // onActivityResult of the webfragment fragment, as a picker app would return it.
        call("Platform", "choosePhoto", "{}");
        assertTrue(shadowOf(device.app).getLatestPopupWindow().isShowing());
        File photo = new File(device.app.getFilesDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 40 by 30 JPEG is enough for the page to get an onSuccess answer carrying a quoted
            // string.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ((WebViewActivity) device.top()).getSupportFragmentManager().findFragmentByTag("webfragment")
                .onActivityResult(0, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue(shadowOf(device.find(WebView.class)).getLastLoadedUrl().startsWith("javascript:onSuccess('"));
    }

    @Test
    public void specifiedAppPages() {
        // Page code 000113 needs an orderCode; without one the call fails through onError.
        assertEquals("javascript:onError({error:\"订单号不能为空。\"})", call("SpecifiedAppPage", "SpecifiedPage", "{\"pageCode\":\"000113\"}"));
        // Page code 1 with k1 in params opens ProductDetailActivity.
        call("SpecifiedAppPage", "SpecifiedPage", "{\"pageCode\":\"1\",\"params\":\"{\\\"k1\\\":\\\"1001\\\"}\"}");
        assertTrue(device.top() instanceof ProductDetailActivity);
        device.step("back");
        // popRoot 1: the main screen, then the detail over it (logged out, its login screen over both)
        call("SpecifiedAppPage", "SpecifiedPage", "{\"pageCode\":\"000113\",\"orderCode\":\"SO1\",\"popRoot\":1}");
        // With popRoot 1, NavigationActivity sits at position 1 of the stack and the order detail
        // at position 2, carrying orderCode SO1 as its extra.
        assertTrue(device.activities().get(1) instanceof NavigationActivity);
        assertTrue(device.activities().get(2) instanceof OrderManageDetailActivity);
        assertEquals("SO1", device.activities().get(2).getIntent().getStringExtra(OrderManageDetailActivity.EXTRAS_ORDER_CODE));
    }
}
