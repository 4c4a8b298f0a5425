package com.galdenia.host;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * STAND-IN for the device and `adb`: the README's start command. It is no part of the app.
 *
 *   mvn -q test -Dtest=StartApp [-Dapp.activity=.views.WebViewActivity?URL=http://...]
 *       [-Dapp.steps="click:tv_more; wait:2000"] [-Dapp.png=target/screen.png] [-Dapp.settle=6000]
 *       [-Dapp.logPrint=true]
 *
 * It starts the backend stand-in (stubs/server) on 127.0.0.1 at a free port, points the app's own
 * server-URL setting at it (NUApplication.setServerUrl) before the first request, starts the
 * launcher activity (or app.activity, as `am start -n` would, with string extras), answers the
 * permission requests as a user who taps "allow", runs the main looper until the start settles,
 * runs the typed steps (see Device.steps), prints the texts of the screen and saves a PNG of it
 * (Robolectric's native graphics), then stops.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void run() throws Exception {
        Device device = new Device().useServer();
        // a debug build (APPConfig.logPrint on): logcat output and the server switch
        com.galdenia.library.utils.LogUtil.isPrint = Boolean.getBoolean("app.logPrint");
        // the push service registers this device: it gets a client id unless one is given
        if (System.getProperty("getui.clientid") == null) System.setProperty("getui.clientid", "cid-" + Long.toHexString(System.nanoTime()));

        String spec = System.getProperty("app.activity", "");
        Intent intent = spec.isEmpty()
                ? device.app.getPackageManager().getLaunchIntentForPackage(device.app.getPackageName())
                : device.intentFor(spec);
        if (intent == null) {
            intent = device.intentFor(".views.WelcomeActivity");
        }
        device.start(intent);
        device.settle(Long.parseLong(System.getProperty("app.settle", "6000")));
        device.steps(System.getProperty("app.steps"));

        device.print();
        Activity top = device.top();
        if (top != null) {
            File png = device.screenshot(new File(System.getProperty("app.png", "target/screen.png")));
            System.out.println("screenshot: " + png);
        }
        Server.stop();
    }
}
