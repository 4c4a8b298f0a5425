/*
 * Walks the demo MainActivity through the Device harness. Each click step names a view by its id,
 * device.top() reports the foreground activity, and back returns to the demo screen before the
 * next button. The first three buttons open activities. The last three only show a popup, which is
 * checked through the shadow application's latest popup window.
 */
package com.galdenia.newsale;

import com.galdenia.host.Device;
import com.galdenia.library.activityutil.internal.ui.PictureGalleryActivity;
import com.galdenia.newsale.views.order.management.OrderManagementActivity;
import com.galdenia.newsale.views.store.shopcar.ui.ShopCarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The demo screen's buttons. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void buttonsOpenCartOrdersGalleryPickerAndShare() {
        Device device = new Device().quiet();
        device.start(MainActivity.class);
        device.step("click:btn_shopCar");
        assertTrue(device.top() instanceof ShopCarActivity);
        device.step("back");
        device.step("click:btn_order_management");
        assertTrue(device.top() instanceof OrderManagementActivity);
        device.step("back");
        device.step("click:btn_show");
        assertTrue(device.top() instanceof PictureGalleryActivity);
        device.step("back");
        device.step("click:btn_share");
        // Each popup is dismissed before the next click. Otherwise a button that opened nothing
        // would still pass, because the old popup would remain the latest one and still be
        // showing.
        assertTrue(shadowOf(device.app).getLatestPopupWindow().isShowing());
        shadowOf(device.app).getLatestPopupWindow().dismiss();
        device.step("click:btn_choose");
        assertTrue(shadowOf(device.app).getLatestPopupWindow().isShowing());
        shadowOf(device.app).getLatestPopupWindow().dismiss();
        device.step("click:btn_cut");
        assertTrue(shadowOf(device.app).getLatestPopupWindow().isShowing());
    }
}
