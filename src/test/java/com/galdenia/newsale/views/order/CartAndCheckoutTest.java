/*
 * Drives the cart, order submit and address screens as a logged-in user, mostly through the
 * product page's add-to-cart and the ShopCar singleton that every cart screen reads. The shared
 * helpers do four things: add skus from the product page, find a shown list row by exact text with
 * a recursive view search, press the positive button of the open AlertDialog, and read the total
 * label. The tests cover warehouse grouping and totals, one order per warehouse, buy-now leaving
 * the cart unchanged, an address result reaching a recreated submit screen early, a submit with no
 * address, and the address list and editor. The test that deletes every address adds one back in a
 * finally block.
 */
package com.galdenia.newsale.views.order;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galdenia.host.Device;
import com.galdenia.library.network.NutriuntionNetWork;
import com.galdenia.newsale.R;
import com.galdenia.newsale.netbean.Address;
import com.galdenia.newsale.serverapi.AddressApi;
import com.galdenia.newsale.views.NavigationActivity;
import com.galdenia.newsale.views.order.management.OrderManageDetailActivity;
import com.galdenia.newsale.views.order.management.OrderManagementActivity;
import com.galdenia.newsale.views.store.shopcar.ShopCar;
import com.galdenia.newsale.views.store.shopcar.ui.AddressActivity;
import com.galdenia.newsale.views.store.shopcar.ui.EditAddressActivity;
import com.galdenia.newsale.views.store.shopcar.ui.OrderSubmitActivity;
import com.galdenia.newsale.views.store.shopcar.ui.ShopCarActivity;
import com.galdenia.newsale.views.store.shopcar.ui.adapters.ShopCarAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart, order submit, the address list and the address editor, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CartAndCheckoutTest {

    /**
     * Row texts for the two cart lines. The prices beside them drive the totals below; one of each
     * is 228 + 128 = 356.
     */
    static final String STOMACH = "澳洲养胃粉 调理肠胃 30袋";   // 228, 宁波保税仓
    static final String FISH_OIL = "深海鱼油软胶囊 200粒";      // 128, 上海直邮仓

    /** The product page's add-to-cart, for each sku. */
    static void addFromDetail(Device d, String... skus) {
        for (String sku : skus) {
            // Each sku gets its own product page on top; settling lets the page load its product
            // before the add button is clicked.
            d.start(d.intentFor(".views.order.ProductDetailActivity?SKU=" + sku));
            d.settle(1000);
            d.step("click:addGood_Button");
        }
    }

    /** The shown row of the top screen's list holding the text. */
    static View row(Device d, String text) {
        // Only rows the RecyclerView currently has as children are searched, so a row scrolled out
        // of view is not found and the helper throws.
        RecyclerView list = (RecyclerView) d.view("recyclerView_container");
        for (int i = 0; i < list.getChildCount(); i++) {
            if (contains(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row with " + text);
    }

    private static boolean contains(View v, String text) {
        // Matching is on the whole text, not a substring, so a label such as 收货人：张三 does not match
        // 张三.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (contains(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Presses the positive button of the dialog the device reports, then settles two seconds so
     * that whatever the click starts has shown on screen before the next check.
     */
    static void confirm(Device d) {
        ((AlertDialog) d.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        d.settle(2000);
    }

    static String total(Device d) {
        return ((TextView) d.view("textView_totalPrice")).getText().toString();
    }

    @Test
    public void cartGroupsByWarehouseAndItsTotalFollowsQuantitySelectionAndDelete() {
        Device d = Shopper.loggedIn();
        addFromDetail(d, "1001", "1003");
        d.step("click:view_top_car");
        assertTrue(d.top() instanceof ShopCarActivity);
        Shopper.sees(d, "宁波保税仓", true);
        Shopper.sees(d, "上海直邮仓", true);
        // Both added lines start checked: 228 + 128 = 356.
        assertEquals("商品金额：¥356.00", total(d));

        // imageView_pull adds one more fish oil, so the total becomes 228 + 2 × 128 = 484.
        row(d, FISH_OIL).findViewById(R.id.imageView_pull).performClick();
        d.settle(300);
        assertEquals("商品金额：¥484.00", total(d));

        // the change listener hears the warehouse's new selection
        List<Float> told = new ArrayList<>();
        ((ShopCarAdapter) ((RecyclerView) d.view("recyclerView_container")).getAdapter()).setShopCarChangeListener(() -> {
            // The replacement listener records ShopCar's total at each call and then still
            // forwards to the activity, so the screen's total keeps updating.
            told.add(ShopCar.getInstance().getTotalPrice());
            ((ShopCarActivity) d.top()).onShopCarChange();
        });
        // Unchecking the 宁波保税仓 warehouse drops its 228, leaving 484 − 228 = 256; the listener's
        // first call must already see that figure.
        row(d, "宁波保税仓").findViewById(R.id.checkBox_warehouse).performClick();
        d.settle(300);
        assertEquals(256f, told.get(0), 0.001);
        assertEquals("商品金额：¥256.00", total(d));

        row(d, STOMACH).findViewById(R.id.button_delete).performClick();
        confirm(d);
        Shopper.sees(d, STOMACH, false);
        // Only the fish oil line is left, with its quantity of 2.
        assertEquals(2, ShopCar.getInstance().getAllCount());

        // The remaining fish oil line is checked, so the cart is fully checked and this click
        // clears every check; that is why the tab below totals 0.00.
        d.step("click:checkBox_all"); // a line's delete leaves the cart in edit mode: 全选 in place of the total
        assertFalse(ShopCar.getInstance().isAllCheck());

        // the Shop car tab shows the same cart
        d.start(d.intentFor(".views.NavigationActivity"));
        d.step("click:tab_shop_car");
        Shopper.sees(d, FISH_OIL, true);
        assertEquals("商品金额：¥0.00", total(d));
    }

    @Test
    public void submitMakesOneOrderPerWarehouseAndTheLinesLeaveTheCart() {
        Device d = Shopper.loggedIn();
        addFromDetail(d, "1001", "1003");
        d.steps("start:.views.NavigationActivity; click:tab_shop_car; click:button_orderSubmit");
        assertTrue(d.top() instanceof OrderSubmitActivity);
        Shopper.sees(d, "收货人：张三", true);
        Shopper.sees(d, "x1", true);

        // On the submit screen this button places the orders. With two warehouses, the management
        // list must show both products and the cart must be empty.
        d.step("click:button_orderStatus");
        assertTrue(d.top() instanceof OrderManagementActivity);
        assertTrue(ShopCar.getInstance().isEmpty());
        Shopper.sees(d, STOMACH, true);
        Shopper.sees(d, FISH_OIL, true);

        // back from the list: the main screen, its cart tab empty, no submit screen left
        d.step("back");
        assertTrue(d.top() instanceof NavigationActivity);
        Shopper.sees(d, "购物车还是空的", true);
        // The submit screen must have been finished, not only covered, when the order list opened.
        for (Activity a : d.activities()) assertFalse(a instanceof OrderSubmitActivity);
    }

    @Test
    public void buyNowSubmitLeavesTheCartAsItWas() {
        Device d = Shopper.loggedIn();
        addFromDetail(d, "1001"); // in the cart, checked
        d.start(d.intentFor(".views.order.ProductDetailActivity?SKU=1003"));
        // On the product page this button buys the shown sku directly, so the cart keeps its
        // single checked line.
        d.step("click:button_orderSubmit");
        d.step("click:button_orderStatus");
        // A buy-now of one product opens that order's detail instead of the order list.
        assertTrue(d.top() instanceof OrderManageDetailActivity);
        assertEquals(1, ShopCar.getInstance().getAllCount());
    }

    @Test
    public void aRecreatedSubmitScreenOutlivesAnAddressChosenBeforeItsListCame() {
        Device d = Shopper.loggedIn();
        addFromDetail(d, "1003");
        // Takes the first saved address straight from AddressApi, in the form the address list
        // screen returns it.
        Address chosen = NutriuntionNetWork.getInstance().getService(AddressApi.class).getAddressList().blockingFirst().getAddressList().get(0);
        // the system made the submit screen again under the address list; the choice comes after
        // its onStart, while its base info is still on the way
        ActivityController<OrderSubmitActivity> again = Robolectric.buildActivity(OrderSubmitActivity.class,
                new Intent(d.app, OrderSubmitActivity.class)).create().start();
        // The result arrives after create and start but before resume, the order in which Android
        // hands a result to a recreated activity.
        shadowOf(again.get()).callOnActivityResult(1, Activity.RESULT_OK, new Intent().putExtra(AddressActivity.EXTRA_ADDRESS, chosen));
        again.resume().visible();
        d.settle(1000);
        // After a second of settling, the base info request has completed with the early address
        // already set, and the submit label must still be in place.
        assertEquals("提交订单", ((TextView) again.get().findViewById(R.id.button_orderStatus)).getText().toString());
    }

    @Test
    public void withoutAnAddressTheSubmitStops() {
        Device d = Shopper.loggedIn();
        AddressApi api = NutriuntionNetWork.getInstance().getService(AddressApi.class);
        List<Address> saved = api.getAddressList().blockingFirst().getAddressList();
        // Each saved address goes through operateAddress so the account has none left for the
        // submit below.
        for (Address a : saved) api.operateAddress("1", a.getAddressId()).blockingFirst();
        try {
            d.start(d.intentFor(".views.order.ProductDetailActivity?SKU=1003"));
            d.step("click:button_orderSubmit");
            Shopper.sees(d, "+ 添加收货地址", true);
            d.step("click:button_orderStatus");
            assertEquals("请添加收货地址", ShadowToast.getTextOfLatestToast());
            assertTrue(d.top() instanceof OrderSubmitActivity);
        } finally {
            // The finally block adds the 张三 address back whether or not an assertion failed.
            api.addAddress(true, "张三", "人民路100号", "330000", "浙江省", "330200", "宁波市", "330203", "海曙区",
                    "13800138000", "330203199001011234").blockingFirst();
        }
    }

    @Test
    public void addressListChoosesSetsTheDefaultAndDeletes() {
        Device d = Shopper.loggedIn();
        NutriuntionNetWork.getInstance().getService(AddressApi.class).addAddress(false, "李雷", "长江路1号", "32", "江苏省",
                "3201", "南京市", "320102", "玄武区", "13900139000", "320102199001011234").blockingFirst();
        // The list is opened with newIntent(app, true, null); the row tap at the end must set a
        // result on this same activity.
        Activity list = d.start(AddressActivity.newIntent(d.app, true, null));
        Shopper.sees(d, "张三", true);

        // Making 李雷 the default must move the 默认地址 label to that row and put 设为默认 back on 张三's
        // row.
        row(d, "李雷").findViewById(R.id.textView_default).performClick();
        d.settle(1000);
        assertEquals("默认地址", ((TextView) row(d, "李雷").findViewById(R.id.textView_default)).getText().toString());
        assertEquals("设为默认", ((TextView) row(d, "张三").findViewById(R.id.textView_default)).getText().toString());

        // Delete also asks through the confirm dialog before the row goes away.
        row(d, "李雷").findViewById(R.id.textView_delete).performClick();
        confirm(d);
        Shopper.sees(d, "李雷", false);

        row(d, "张三").findViewById(R.id.layout_address).performClick();
        d.settle(500);
        // The row tap must have set RESULT_OK with the chosen Address under EXTRA_ADDRESS, read
        // here from the list activity's shadow.
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        Address chosen = shadowOf(list).getResultIntent().getParcelableExtra(AddressActivity.EXTRA_ADDRESS);
        assertEquals("张三", chosen.getReceiver());
    }

    @Test
    public void editorChecksItsFieldsPicksTheAreaAndSaves() {
        Device d = Shopper.loggedIn();
        d.start(AddressActivity.newIntent(d.app, false, null));
        d.step("click:button_Add_address");
        assertTrue(d.top() instanceof EditAddressActivity);
        // Save reports one field at a time in a fixed order: receiver, then area, then phone
        // format. A phone of 12345 is therefore reported only after an area has been picked.
        d.step("click:button_save");
        assertEquals("收货人不能为空", ShadowToast.getTextOfLatestToast());
        d.steps("text:editText_Receiver=韩梅梅; text:editText_phone=12345; click:button_save");
        assertEquals("所在地区不能为空", ShadowToast.getTextOfLatestToast());

        d.step("click:textview_area");
        // The area picker is a PopupWindow outside the activity's views, so it is taken from the
        // application's shadow as the latest popup.
        PopupWindow picker = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Confirming without scrolling keeps the picker's first entries, which give the area text
        // checked next.
        picker.getContentView().findViewById(R.id.lib_picker_confirm).performClick();
        d.settle(300);
        assertEquals("北京市市辖区东城区", ((TextView) d.view("textview_area")).getText().toString());

        d.steps("text:editText_address=东长安街1号; text:editText_iDcard=110101199001011234; click:button_save");
        assertEquals("收货人电话格式不正确", ShadowToast.getTextOfLatestToast());
        assertTrue(d.top() instanceof EditAddressActivity);

        // With a valid 11-digit phone the save passes and the editor closes back to the list.
        d.steps("text:editText_phone=13700137000; click:button_save");
        assertTrue(d.top() instanceof AddressActivity);
        Shopper.sees(d, "韩梅梅", true);

        // edit: the form comes from the stored address, and deleting it leaves the list
        row(d, "韩梅梅").findViewById(R.id.textView_edit).performClick();
        d.settle(1000);
        // The editor opened from a row fills its area from the stored address, so it matches what
        // was picked when the address was created.
        assertEquals("北京市市辖区东城区", ((TextView) d.view("textview_area")).getText().toString());
        d.step("click:button_delete");
        confirm(d);
        assertTrue(d.top() instanceof AddressActivity);
        Shopper.sees(d, "韩梅梅", false);
    }
}
