/*
 * Loads a web page in WebViewActivity and has it ask the JS bridge for a WeChat payment, which is
 * refused with a toast because no WeChat app is installed.
 */
package com.galdenia.newsale.wxapi;

import android.content.Intent;
import android.webkit.WebView;

import com.galdenia.host.Device;
import com.galdenia.newsale.views.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A WeChat pay from the page, with no WeChat app on the device, is refused; WeChat's answer reaches the page. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    @Test
    public void payAnswerReachesThePage() {
        Device device = new Device().quiet().useServer();
        device.start(new Intent(device.app, WebViewActivity.class).putExtra("URL", "http://127.0.0.1:9/pay.html"));
        device.step("js:Platform.pay {\"payType\":\"weixin\",\"appId\":\"wx1\",\"prepayId\":\"p1\"}");
        assertTrue(device.events.toString(), device.events.contains("toast: 微信客户端未安装，请安装后支付"));

        // Device.wxpay sends a PayResp with errCode -2 to .wxapi.WXPayEntryActivity, which must
        // close and leave the page on top.
        device.step("wxpay:-2");
        assertTrue(device.events.toString(), device.top() instanceof WebViewActivity);
        // The cancelled result reaches the page as an onSuccess call carrying code -2.
        assertTrue(device.events.toString(), device.events.contains("webview loads: javascript:onSuccess('{\"code\":-2,\"des\":\"支付已取消\"}')"));
    }
}
