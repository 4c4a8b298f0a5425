/*
 * Drives the store screens end to end. Each test gets a logged-in device with an empty cart from
 * Shopper.loggedIn and opens a screen through its start helper or an intent built by
 * Device.intentFor. It then calls settle before asserting, so the requests to the server that
 * Device.useServer started can finish on their io threads, which Device counts and waits for.
 * Checks read on-screen texts through Shopper.sees, the ShopCar singleton, the activity on top
 * from Device.top, and the toasts and web loads that Device records in events.
 */
package com.galdenia.newsale.views.order;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.galdenia.host.Device;
import com.galdenia.library.widgets.BannerView;
import com.galdenia.newsale.R;
import com.galdenia.newsale.views.NavigationActivity;
import com.galdenia.newsale.views.order.entity.LogisticsType;
import com.galdenia.newsale.views.order.management.entity.OrderType;
import com.galdenia.newsale.views.store.shopcar.ShopCar;
import com.galdenia.newsale.views.store.shopcar.ui.OrderSubmitActivity;
import com.galdenia.newsale.views.store.store.ui.BrandMaterialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The store jobs against the stand-in's seeded brands, products and materials. */
@RunWith(RobolectricTestRunner.class)
public class StoreAndProductsTest {

    @Test
    public void productHomeListsBrandsByLogisticsTypeAndAddsARowToTheCart() {
        Device d = Shopper.loggedIn();
        // The direct-mail list shows the fish-oil product but not the stomach-powder one, which
        // only the bonded-warehouse tab lists.
        ProductHomeActivity.start(d.start(NavigationActivity.class), OrderType.RETAIL_ORDER, LogisticsType.DirectMail, "0");
        // settle runs the looper in 100 ms steps and waits on each step until no counted RxJava
        // task is working, so 2000 ms covers both list requests.
        d.settle(2000);
        Shopper.sees(d, "深海鱼油软胶囊 200粒", true);
        Shopper.sees(d, "澳洲养胃粉 调理肠胃 30袋", false);

        // The cart and its badge are checked separately: the click must update the ShopCar
        // singleton and also redraw textView_shop_car_count.
        d.step("click:iv_add");
        assertEquals(1, ShopCar.getInstance().getAllCount());
        assertEquals("1", ((TextView) d.view("textView_shop_car_count")).getText().toString());

        d.step("click:textView_Bonded_Warehouse");
        Shopper.sees(d, "澳洲养胃粉 调理肠胃 30袋", true);
    }

    @Test
    public void searchListsMatchesTheEmptyKeywordListsAllAndNoMatchShowsTheEmptyView() {
        Device d = Shopper.loggedIn();
        // The keyword matches the fish-oil product only, so the vitamin C product must be absent.
        ProductSearchActivity.startActivity(d.start(NavigationActivity.class), null, 1, "鱼油", LogisticsType.DirectMail.requestType);
        d.settle(1500);
        Shopper.sees(d, "深海鱼油软胶囊 200粒", true);
        Shopper.sees(d, "维生素C泡腾片 20片", false);

        // The current top activity is the context, so the no-match search stacks a second
        // ProductSearchActivity whose empty view must be visible.
        ProductSearchActivity.startActivity(d.top(), null, 1, "没有这个商品", LogisticsType.DirectMail.requestType);
        d.settle(1500);
        assertEquals(View.VISIBLE, d.top().findViewById(R.id.view_empty).getVisibility());

        // Enter in the home page's empty search box searches with the empty keyword
        ProductHomeActivity.start(d.top(), OrderType.RETAIL_ORDER, LogisticsType.DirectMail, "0");
        d.settle(1500);
        // The step dispatches Enter down and up, then settles 1000 ms; an empty keyword lists
        // every product, so both products appear.
        d.step("enter:editText_search");
        assertTrue(d.top() instanceof ProductSearchActivity);
        Shopper.sees(d, "深海鱼油软胶囊 200粒", true);
        Shopper.sees(d, "维生素C泡腾片 20片", true);
    }

    @Test
    public void productDetailShowsTheSkuAddsToTheCartAndBuysNow() {
        Device d = Shopper.loggedIn();
        // intentFor puts SKU in as the string extra "1002", not as an int.
        d.start(d.intentFor(".views.order.ProductDetailActivity?SKU=1002"));
        d.settle(1500);
        Shopper.sees(d, "冷链益生菌 冻干粉 20袋", true);
        assertEquals(View.VISIBLE, d.view("view_preferential").getVisibility());
        // watchWeb records each new URL a page loads as a "webview loads:" event, so the events
        // are joined to search for the gallery page inside the full URL.
        assertTrue(d.events.toString(), String.join("\n", d.events).contains("gallery-1002.html"));

        d.step("click:addGood_Button");
        assertEquals(1, ShopCar.getInstance().getAllCount());
        assertEquals("1", ((TextView) d.view("textView_shop_car_count")).getText().toString());

        d.step("click:button_orderSubmit");
        assertTrue(d.top() instanceof OrderSubmitActivity);
        Shopper.sees(d, "冷链益生菌 冻干粉 20袋", true);
    }

    @Test
    public void productBannerPlaysOnAfterThePageTakesTheTouchAndStopsWithTheScreen() {
        Device d = Shopper.loggedIn();
        d.start(d.intentFor(".views.order.ProductDetailActivity?SKU=1002"));
        d.settle(1500);
        BannerView<?> banner = (BannerView<?>) d.view("vp_img");
        // a finger lands on the banner, then the page scrolls up and takes the gesture
        banner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 10, 10, 0));
        int item = banner.getViewPager().getCurrentItem();
        d.settle(3500);
        // After 3500 ms of clock the banner must have moved exactly one page on from where the
        // cancel left it.
        assertEquals(item + 1, banner.getViewPager().getCurrentItem());

        // The banner reference outlives the finished screen; the 500 ms settle lets the stop take
        // effect before the baseline is read again.
        d.step("back");
        d.settle(500);
        item = banner.getViewPager().getCurrentItem();
        d.settle(3500);
        assertEquals(item, banner.getViewPager().getCurrentItem());
    }

    @Test
    public void storeTabShowsBrandMaterialsSearchesThemAndSharesAPost() {
        Device d = Shopper.loggedIn();
        d.start(NavigationActivity.class);
        d.step("click:tab_store");
        d.settle(1500);
        Shopper.sees(d, "澳洲养胃粉 调理肠胃 30袋", true);

        d.step("click:button_Material");
        Activity material = d.top();
        assertTrue(material instanceof BrandMaterialActivity);
        Shopper.sees(d, "早晚各一袋,温水冲服", true);
        d.step("click:btn_share");
        // The share sheet is a PopupWindow, so it is found through the application shadow rather
        // than on the activity's view tree.
        assertTrue(org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        d.step("back");
        // Back returns to the store tab, where the typed keyword and a tap on textView_search open
        // the material search listing only matching products.
        d.step("text:editText_search=鱼油");
        d.step("click:textView_search");
        assertTrue(d.top() instanceof MaterielSearchActivity);
        Shopper.sees(d, "深海鱼油软胶囊 200粒", true);
        Shopper.sees(d, "澳洲养胃粉 调理肠胃 30袋", false);
    }

    @Test
    public void materialRowsBoundAgainKeepOneDividerAndATextPostHasNoImagesToShare() {
        Device d = Shopper.loggedIn();
        d.start(NavigationActivity.class);
        d.step("click:tab_store");
        d.settle(1500);
        d.step("click:button_Material");
        RecyclerView posts = (RecyclerView) d.view("rv_material");
        // Rebinding every row must leave exactly one decoration on each inner image list; a
        // decoration added on every bind would raise the count.
        posts.getAdapter().notifyDataSetChanged(); // the rows are bound again
        d.settle(300);
        assertEquals(1, ((RecyclerView) d.view("recyclerView_brand_image")).getItemDecorationCount());

        // the last post, 本周满200包邮, has no images
        int last = posts.getAdapter().getItemCount() - 1;
        // The row is only created once it is scrolled into view and laid out, hence the 300 ms
        // settle before findViewHolderForAdapterPosition.
        posts.scrollToPosition(last);
        d.settle(300);
        posts.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.btn_share).performClick();
        d.settle(1000);
        // Device.deviceWork records each shown toast as "toast: " followed by its text.
        assertTrue(d.events.toString(), d.events.contains("toast: 请选择需要分享的图片"));
    }
}
