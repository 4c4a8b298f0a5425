package com.galdenia.newsale.views.order;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.galdenia.host.Device;
import com.galdenia.host.Server;
import com.galdenia.library.network.NutriuntionNetWork;
import com.galdenia.library.widgets.NoScrollViewPage;
import com.galdenia.newsale.R;
import com.galdenia.newsale.netbean.Sku;
import com.galdenia.newsale.netbean.reqbean.OrderSubmitReq;
import com.galdenia.newsale.serverapi.AddressApi;
import com.galdenia.newsale.serverapi.OrderApi;
import com.galdenia.newsale.views.order.management.LogisticsActivity;
import com.galdenia.newsale.views.order.management.OrderManageDetailActivity;
import com.galdenia.newsale.views.order.management.OrderManagementActivity;
import com.galdenia.newsale.views.order.management.entity.OrderStatus;
import com.galdenia.newsale.views.order.management.entity.OrderType;
import com.galdenia.newsale.views.order.management.entity.bean.OrderListItem;
import com.galdenia.newsale.views.order.management.fragments.OrderListFragment;
import com.viewpagerindicator.TabPageIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J27-J29: orders made through the app's own OrderApi, listed, paged, cancelled, signed, tracked. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /** Submits orders of one poster (sku 1006, a material order of 上海直邮仓) and returns their codes. */
    static String[] materialOrders(int n) {
        long addressId = NutriuntionNetWork.getInstance().getService(AddressApi.class)
                .getAddressList().blockingFirst().getAddressList().get(0).getAddressId();
        List<Sku> poster = Collections.singletonList(new Sku(1006L, 1));
        String[] codes = new String[n];
        for (int i = 0; i < n; i++) {
            codes[i] = NutriuntionNetWork.getInstance().getService(OrderApi.class)
                    .orderSubmit(OrderSubmitReq.valueOf(addressId, poster)).blockingFirst().getSingleResult().getOrderCode();
        }
        return codes;
    }

    /** The warehouse sends the order off (the stand-in's status 2 to 3). */
    static void ship(String orderCode) throws Exception {
        Field f = Server.class.getDeclaredField("server");
        f.setAccessible(true);
        Object server = f.get(null);
        server.getClass().getMethod("ship", String.class).invoke(server, orderCode);
    }

    /** Shows status tab i of the shown order type and returns that page's list. */
    static RecyclerView statusTab(Device d, int i) {
        ViewGroup tabs = (ViewGroup) d.find(TabPageIndicator.class).getChildAt(0);
        tabs.getChildAt(i).performClick();
        d.settle(1500);
        ViewPager pager = d.find(NoScrollViewPage.class);
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, i);
        return (RecyclerView) page.getView().findViewById(R.id.recyclerView_order_list);
    }

    @Test
    public void ordersAreListedByTypeAndStatusPagedWithAnEmptyView() {
        Device d = Shopper.loggedIn();
        materialOrders(21);
        d.start(OrderManagementActivity.class);
        d.step("click:textView_Material_order");

        RecyclerView toShip = statusTab(d, 1);
        int firstPage = toShip.getAdapter().getItemCount();
        assertEquals(20 * 3, firstPage); // a commodity row, a receiver row and a status row per order
        toShip.scrollBy(0, 100000);
        d.settle(1500);
        int all = toShip.getAdapter().getItemCount();
        assertTrue(all > firstPage);
        toShip.scrollBy(0, 100000);
        d.settle(1500);
        assertEquals(all, toShip.getAdapter().getItemCount());

        RecyclerView done = statusTab(d, 3);
        assertEquals(0, done.getAdapter().getItemCount());
        assertTrue(d.texts().contains("暂无数据"));
    }

    @Test
    public void detailCancelsAndSignsOrdersInTheStandIn() throws Exception {
        Device d = Shopper.loggedIn();
        String[] codes = materialOrders(2);
        d.start(d.intentFor(".views.order.management.OrderManageDetailActivity?extras_order_code=" + codes[0]
                + "&extras_order_status=BE_DELIVERED"));
        assertTrue(d.texts().contains("待发货"));
        d.step("click:button_orderStatus");
        CartAndCheckoutTest.confirm(d);
        assertTrue(d.events.contains("toast: 订单已取消"));
        for (OrderListItem left : NutriuntionNetWork.getInstance().getService(OrderApi.class)
                .orderList(OrderType.MATERIAL_ORDER.reqType, OrderStatus.ALL.reqType, 1, 1000).blockingFirst().getAdapterValue()) {
            assertFalse(codes[0].equals(left.getOrderCode()));
        }

        ship(codes[1]);
        d.start(d.intentFor(".views.order.management.OrderManageDetailActivity?extras_order_code=" + codes[1]
                + "&extras_order_status=PENDING_RECEIPT"));
        assertTrue(d.texts().contains("待收货"));
        d.step("click:button_orderStatus");
        CartAndCheckoutTest.confirm(d);
        assertTrue(d.texts().contains("已完成"));
    }

    @Test
    public void logisticsShowsTheOrdersTrack() throws Exception {
        Device d = Shopper.loggedIn();
        String code = materialOrders(1)[0];
        ship(code);
        d.start(d.intentFor(".views.order.management.LogisticsActivity?extra_order_code=" + code));
        d.settle(1000);
        assertTrue(d.top() instanceof LogisticsActivity);
        assertTrue(d.texts().contains("待收货"));
        assertTrue(d.texts().toString().contains("已从上海直邮仓发出"));
        assertTrue(d.texts().toString().contains("订单已提交"));
    }
}
