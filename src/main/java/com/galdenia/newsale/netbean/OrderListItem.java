package com.galdenia.newsale.netbean;

import com.galdenia.newsale.views.order.management.entity.OrderStatus;
import com.galdenia.newsale.views.order.management.entity.bean.OrderCommodityItem;
import com.galdenia.newsale.views.order.management.entity.bean.OrderDetail;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * One order of the order list, as the list screens show it. The status code maps as on the detail
 * screen (OrderDetail.getOrderStatus).
 */
public class OrderListItem implements com.galdenia.newsale.views.order.management.entity.bean.OrderListItem {
    @Expose
    private String orderCode;
    @Expose
    private String orderTime;
    @Expose
    private String receiver;
    @Expose
    private List<OrderSkuBean> prdList;
    @Expose
    private float orderAmount;
    @Expose
    private int status;

    @Override
    public String getOrderCode() {
        return orderCode;
    }

    @Override
    public String getOrderTime() {
        return orderTime;
    }

    @Override
    public String getReceiver() {
        return receiver;
    }

    /**
     * A new list each call, empty when the order has no lines.
     */
    @Override
    public List<OrderCommodityItem> getCommodityList() {
        List<OrderCommodityItem> list = new ArrayList<>();
        if (prdList != null) {
            for (OrderSkuBean bean : prdList) {
                list.add(bean.getOrderCommodityItem());
            }
        }
        return list;
    }

    @Override
    public float getOrderPrice() {
        return orderAmount;
    }

    @Override
    public OrderStatus getOrderStatus() {
        return OrderDetail.getOrderStatus(status);
    }
}
