package com.galdenia.newsale.views;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.galdenia.host.Device;
import com.galdenia.newsale.R;
import com.galdenia.newsale.views.order.ProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Links open in the app, and the web page screen. */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    @Test
    public void linksRouteToPageProductOrToast() {
        Device device = new Device().quiet().useServer();
        Intent page = new Intent(device.app, WebViewActivity.class).putExtra("URL", "http://127.0.0.1:9/page.html").putExtra("TITLE", "活动");
        WebViewActivity activity = (WebViewActivity) device.start(page);

        // From sku=A_B&x=1 the SKU extra reads A_B: the value ends at the ampersand and keeps its
        // underscore.
        Intent product = WebViewActivity.getUrlIntent(activity, "newsale://detail?sku=A_B&x=1");
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("A_B", product.getStringExtra("SKU"));
        assertEquals(WebViewActivity.class.getName(), WebViewActivity.getUrlIntent(activity, "https://a.example/x").getComponent().getClassName());
        // With a null third argument, text that is not a URL is refused with a toast.
        WebViewActivity.startWebViewActivity(activity, "no-link", null);
        assertEquals("链接地址不正确", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageShowsTitleAndBackWalksTheHistoryFirst() {
        Device device = new Device().quiet().useServer();
        Intent page = new Intent(device.app, WebViewActivity.class).putExtra("URL", "http://127.0.0.1:9/page.html").putExtra("TITLE", "活动");
        WebViewActivity activity = (WebViewActivity) device.start(page);
        // The shadow records the last loadUrl call, so this proves the URL extra is loaded exactly
        // as given.
        ShadowWebView web = shadowOf(device.find(WebView.class));
        assertEquals("http://127.0.0.1:9/page.html", web.getLastLoadedUrl());
        assertEquals("活动", ((TextView) device.view("tv_title")).getText().toString());

        // While history is available, back becomes a single goBack and the activity keeps running.
        // Once canGoBack is false, the left icon closes the screen.
        web.setCanGoBack(true);
        device.step("back");
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        web.setCanGoBack(false);
        device.step("click:iv_left");
        assertTrue(activity.isDestroyed());
    }

    @Test
    public void recreatedPageKeepsItsOneWebView() {
        Device device = new Device().quiet().useServer();
        Intent page = new Intent(device.app, WebViewActivity.class).putExtra("URL", "http://127.0.0.1:9/page.html");
        // An ActivityController is used so the test can recreate the activity as a rotation would;
        // the Device only sets up the server.
        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class, page).setup();
        controller.recreate();
        WebViewActivity activity = controller.get();
        // After recreation the support fragment manager holds exactly one fragment, and it is the
        // same object as webViewFragment. This shows the activity reattached the fragment restored
        // under the tag webfragment rather than adding a second one.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        assertSame(activity.getSupportFragmentManager().findFragmentByTag("webfragment"), activity.webViewFragment);
    }
}
