/*
 * Read-only view of one order in a status tab, flattened by OrderListFragmentValue into rows.
 * getCommodityList must not return null, since that loop iterates it without a check.
 */
package com.galdenia.newsale.views.order.management.entity.bean;

import com.galdenia.newsale.views.order.management.entity.OrderStatus;

import java.util.List;

public interface OrderListItem {
    String getOrderCode();

    String getOrderTime();

    String getReceiver();

    List<OrderCommodityItem> getCommodityList();

    float getOrderPrice();

    OrderStatus getOrderStatus();
}
