package com.galdenia.newsale.views.order;

import com.galdenia.host.Device;
import com.galdenia.newsale.views.store.shopcar.ShopCar;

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
        ShopCar.getInstance().clear();
        return device;
    }
}
