/*
 * Starts WebViewActivity on a local URL and triggers the update check through the page's
 * Platform.upgrade JavaScript bridge against the harness server. The check shows the new-version
 * dialog. Confirming downloads newsale.apk into SPConstants.DOWNLOAD_FILE and then starts an
 * intent with the APK MIME type, which appears in the event log.
 */
package com.galdenia.newsale.views;

import android.content.Intent;

import com.galdenia.host.Device;
import com.galdenia.library.SPConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertTrue;

/** The update check against the stand-in, the dialog, the download. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    private Device page() {
        Device device = new Device().quiet().useServer();
        device.start(new Intent(device.app, WebViewActivity.class).putExtra("URL", "http://127.0.0.1:9/x.html"));
        return device;
    }

    @Test
    public void newerVersionOffersTheDialogAndDownloads() {
        Device device = page();
        // The js step calls the bridge's upgrade method with an empty JSON argument, as script in
        // the page would.
        device.step("js:Platform.upgrade {}");
        assertTrue(device.texts().toString(), device.texts().contains("tv_title: 发现新版本"));
        device.step("click:btn_confirm");
        device.settle(2000);
        File apk = new File(SPConstants.DOWNLOAD_FILE, "newsale.apk");
        // A non-empty file shows the download finished within the 2000 ms settle.
        assertTrue(apk.length() > 0);
        assertTrue(device.events.toString(), device.events.toString().contains("application/vnd.android.package-archive"));
    }
}
