/*
 * Caches order lists by status tab in a shared singleton and turns one tab's orders into adapter
 * rows. Callers fill a tab with setOrderListItem, or by adding to the list that getOrderListItem
 * returns. They read rows through getOrderListFragmentAdapterValues. clear empties every tab at
 * once.
 */
package com.galdenia.newsale.views.order.management.entity;

import android.support.annotation.NonNull;

import com.galdenia.newsale.views.order.management.entity.bean.OrderCommodityItem;
import com.galdenia.newsale.views.order.management.entity.bean.OrderListItem;
import com.galdenia.newsale.views.order.management.entity.bean.OrderListViewHolderItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderListFragmentValue {
    private final String TAG = OrderListFragmentValue.class.getSimpleName();

    /**
     * Stores list references as given and does not copy them, so outside changes to a stored list
     * change the cached tab.
     */
    private HashMap<OrderStatus,List<OrderListItem>> dataMap;

    /**
     * Private, so the only instance is InstanceHolder.INSTANCE.
     */
    private OrderListFragmentValue() {
        dataMap = new HashMap<>();
    }

    public static OrderListFragmentValue getInstance() {
        return OrderListFragmentValue.InstanceHolder.INSTANCE;
    }

    public void clear() {
        dataMap.clear();
    }

    public static class InstanceHolder {
        public static OrderListFragmentValue INSTANCE = new OrderListFragmentValue();
    }


    /**
     * Each order gives one row per commodity, with only the first flagged isFirstIn, followed by a
     * receiver row and a status row. Example: orders with 2 and 1 commodities give (2+2)+(1+2) = 7
     * rows. An order whose commodity list is empty still gets its two trailing rows.
     */
    public List<OrderListViewHolderItem> getOrderListFragmentAdapterValues(OrderStatus status) {
        if(dataMap == null || dataMap.isEmpty() || dataMap.get(status) == null || dataMap.get(status).isEmpty()){
            return new ArrayList<>();
        }
        List<OrderListItem> orderList = dataMap.get(status);
        List<OrderListViewHolderItem> mList = new ArrayList<>();
        for (OrderListItem item : orderList) {
            boolean isFirstIn = true;
            for (OrderCommodityItem commodityItem : item.getCommodityList()) {
                mList.add(OrderListViewHolderItem.valueOfCommodityItem(item.getOrderCode(), commodityItem, isFirstIn,item.getOrderStatus()));
                isFirstIn = false;
            }
            mList.add(OrderListViewHolderItem.valueOfReceiver(item.getOrderCode(), item.getReceiver(), item.getOrderTime(),item.getOrderStatus()));
            mList.add(OrderListViewHolderItem.valueOfOrderStatus(item.getOrderCode(), item.getOrderPrice(), item.getOrderStatus()));
        }
        return mList;
    }

    public void setOrderListItem(@NonNull OrderStatus orderStatus,@NonNull List<OrderListItem> list) {
        dataMap.put(orderStatus,list);
    }

    public List<OrderListItem> getOrderListItem(@NonNull OrderStatus status) {
        List<OrderListItem> list = dataMap.get(status);
        // A missing tab gets a new empty list that is stored before it is returned, so a caller's
        // additions to it land in the cache.
        if(list == null) {
            list = new ArrayList<>();
            dataMap.put(status,list);
        }
        return list;
    }

}
