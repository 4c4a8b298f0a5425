package com.galdenia.newsale.views.order;

import com.galdenia.host.Device;
import com.galdenia.library.utils.DeviceUtil;
import com.galdenia.newsale.views.store.shopcar.ShopCar;

import static org.junit.Assert.assertEquals;

/**
 * The user of the store and order tests: a device with the backend stand-in, logged in as the
 * stand-in's seeded account (13800138000), with an empty cart.
 */
public final class Shopper {
    private Shopper() {
    }

    public static Device loggedIn() {
        Device device = new Device().quiet().useServer();
        device.steps("start:.views.account.LoginActivity; text:et_phonenum=13800138000;"
                + " text:et_password=abc123; click:btn_login");
        // the first request of a run is slow (settle sleeps far less than the clock it runs)
        for (int i = 0; i < 100 && DeviceUtil.getToken().isEmpty(); i++) device.settle(100);
        if (DeviceUtil.getToken().isEmpty()) throw new AssertionError("not logged in: " + device.texts());
        ShopCar.getInstance().clear();
        return device;
    }

    /** Whether the screen shows the text (Device.texts() puts "id: " before the texts of views with an id). */
    public static boolean shows(Device d, String text) {
        for (String t : d.texts()) {
            if (t.equals(text) || t.endsWith(": " + text)) return true;
        }
        return false;
    }

    public static void sees(Device d, String text, boolean shown) {
        assertEquals(text + " in " + d.texts(), shown, shows(d, text));
    }
}
