package com.galdenia.newsale.views.order;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdenia.host.Device;
import com.galdenia.host.Server;
import com.galdenia.library.network.NutriuntionNetWork;
import com.galdenia.library.widgets.NoScrollViewPage;
import com.galdenia.library.widgets.refresh.RefreshLayout;
import com.galdenia.newsale.R;
import com.galdenia.newsale.netbean.Sku;
import com.galdenia.newsale.netbean.reqbean.OrderSubmitReq;
import com.galdenia.newsale.serverapi.AddressApi;
import com.galdenia.newsale.serverapi.OrderApi;
import com.galdenia.newsale.views.order.management.OrderManagementActivity;
import com.galdenia.newsale.views.order.management.entity.OrderDetailValue;
import com.galdenia.newsale.views.order.management.entity.OrderStatus;
import com.galdenia.newsale.views.order.management.entity.OrderType;
import com.viewpagerindicator.TabPageIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Orders made through the app's own OrderApi, listed, paged, cancelled, signed, tracked. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /** Submits orders of one poster (sku 1006, a material order of 上海直邮仓) and returns their codes. */
    static String[] materialOrders(int n) {
        long addressId = NutriuntionNetWork.getInstance().getService(AddressApi.class)
                .getAddressList().blockingFirst().getAddressList().get(0).getAddressId();
        String[] codes = new String[n];
        for (int i = 0; i < n; i++) {
            codes[i] = NutriuntionNetWork.getInstance().getService(OrderApi.class)
                    .orderSubmit(OrderSubmitReq.valueOf(addressId, Collections.singletonList(new Sku(1006L, 1))))
                    .blockingFirst().getSingleResult().getOrderCode();
        }
        return codes;
    }

    /** The number of material orders the stand-in holds in a status. */
    static int count(OrderStatus status) {
        return NutriuntionNetWork.getInstance().getService(OrderApi.class)
                .orderList(OrderType.MATERIAL_ORDER.reqType, status.reqType, 1, 1000).blockingFirst().getAdapterValue().size();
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
        tab(d, i).performClick();
        d.settle(1500);
        // the selected tab is marked apart from the others
        assertNotEquals(tab(d, i).getBackground().getCurrent().getConstantState(),
                tab(d, (i + 1) % 4).getBackground().getCurrent().getConstantState());
        ViewPager pager = d.find(NoScrollViewPage.class);
        assertEquals(i, pager.getCurrentItem());
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, i);
        return (RecyclerView) page.getView().findViewById(R.id.recyclerView_order_list);
    }

    static View tab(Device d, int i) {
        return ((ViewGroup) d.find(TabPageIndicator.class).getChildAt(0)).getChildAt(i);
    }

    /** Whether the list's page shows its empty view (暂无数据): the RefreshLayout holding the list. */
    static boolean emptyShown(RecyclerView list) {
        ViewGroup page = (ViewGroup) list.getParent().getParent();
        for (int i = 0; i < page.getChildCount(); i++) {
            View v = page.getChildAt(i);
            if (v instanceof TextView && "暂无数据".equals(((TextView) v).getText().toString())) return v.getVisibility() == View.VISIBLE;
        }
        throw new AssertionError("no empty view");
    }

    /** Scrolls the list to its end (load more) and returns its rows: a commodity, a receiver and a status row an order. */
    static int loadMore(Device d, RecyclerView list) {
        list.scrollBy(0, 100000);
        d.settle(1500);
        return list.getAdapter().getItemCount();
    }

    /** The detail's last row holds its function button (cancel, sign): scrolled to, tapped, confirmed, back to the head. */
    static void tapFunctionButton(Device d) {
        RecyclerView rows = (RecyclerView) d.view("recyclerView_main");
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        d.settle(100);
        d.step("click:button_orderStatus");
        CartAndCheckoutTest.confirm(d);
        rows.scrollToPosition(0);
        d.settle(100);
    }

    @Test
    public void ordersAreListedByTypeAndStatusPagedWithAnEmptyView() throws Exception {
        Device d = Shopper.loggedIn();
        materialOrders(21);
        d.start(OrderManagementActivity.class);
        d.step("click:textView_Material_order");

        RecyclerView toShip = statusTab(d, 1);
        assertEquals(20 * 3, toShip.getAdapter().getItemCount());
        // the row's button shows its whole label
        TextView button = (TextView) d.view("button_status");
        assertTrue(button.getHeight() >= button.getLayout().getHeight() + button.getCompoundPaddingTop() + button.getCompoundPaddingBottom());
        assertEquals(count(OrderStatus.BE_DELIVERED) * 3, loadMore(d, toShip));
        assertEquals(count(OrderStatus.BE_DELIVERED) * 3, loadMore(d, toShip)); // the last page: no more asked

        // the 全部 tab pages on its own: its next page is 2, whatever the 待发货 tab has loaded
        RecyclerView all = statusTab(d, 0);
        // the 全部 tab's receiver row shows when the order was made
        assertEquals(NutriuntionNetWork.getInstance().getService(OrderApi.class).orderList(OrderType.MATERIAL_ORDER.reqType,
                OrderStatus.ALL.reqType, 1, 1).blockingFirst().getAdapterValue().get(0).getOrderTime(),
                ((TextView) all.findViewById(R.id.textView_order_time)).getText().toString());
        assertEquals(count(OrderStatus.ALL) * 3, loadMore(d, all));

        RecyclerView toReceive = statusTab(d, 2);
        assertEquals(0, toReceive.getAdapter().getItemCount());
        Shopper.sees(d, "暂无数据", true);

        // a pull that brings orders hides the empty view; one that brings none shows it again
        String shipped = materialOrders(1)[0];
        ship(shipped);
        ((RefreshLayout) toReceive.getParent().getParent()).autoRefresh();
        d.settle(1500);
        assertEquals(3, toReceive.getAdapter().getItemCount());
        assertFalse(emptyShown(toReceive));
        NutriuntionNetWork.getInstance().getService(OrderApi.class).signOrder(shipped).blockingFirst();
        ((RefreshLayout) toReceive.getParent().getParent()).autoRefresh();
        d.settle(1500);
        assertTrue(emptyShown(toReceive));
    }

    @Test
    public void detailCancelsAndSignsOrdersInTheStandIn() throws Exception {
        Device d = Shopper.loggedIn();
        String[] codes = materialOrders(2);
        d.start(d.intentFor(".views.order.management.OrderManageDetailActivity?extras_order_code=" + codes[0]
                + "&extras_order_status=BE_DELIVERED"));
        Shopper.sees(d, "待发货", true);
        tapFunctionButton(d);
        assertTrue(d.events.toString(), d.events.contains("toast: 订单已取消"));
        Shopper.sees(d, "已完成", true); // the cancelled order reloads, closed

        ship(codes[1]);
        d.start(d.intentFor(".views.order.management.OrderManageDetailActivity?extras_order_code=" + codes[1]
                + "&extras_order_status=PENDING_RECEIPT"));
        Shopper.sees(d, "待收货", true);
        tapFunctionButton(d);
        Shopper.sees(d, "已完成", true);
    }

    @Test
    public void aFoldedDetailWithNoOrderSetIsEmpty() {
        OrderDetailValue.getInstance().clear();
        assertTrue(OrderDetailValue.getInstance().getFoldHolderItemList(Collections.singletonList("1")).isEmpty());
    }

    @Test
    public void logisticsShowsTheOrdersTrack() {
        Device d = Shopper.loggedIn();
        String shipped = NutriuntionNetWork.getInstance().getService(OrderApi.class).orderList(OrderType.RETAIL_ORDER.reqType,
                OrderStatus.PENDING_RECEIPT.reqType, 1, 20).blockingFirst().getAdapterValue().get(0).getOrderCode();
        d.start(d.intentFor(".views.order.management.LogisticsActivity?extra_order_code=" + shipped));
        Shopper.sees(d, "待收货", true);
        assertTrue(d.texts().toString().contains("已从宁波保税仓发出"));
        assertTrue(d.texts().toString().contains("订单已提交"));
    }
}
