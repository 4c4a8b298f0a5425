/*
 * Holds one row of the order list, tagged with one of three row kinds. Each static factory calls a
 * private constructor that sets the kind and fills only the fields that kind uses; the rest keep
 * their defaults of null, false or 0. A caller should therefore check getItemViewType before
 * reading kind-specific getters: getReceiver is null on a commodity row, and getOrderPrice is 0 on
 * a receiver row.
 */
package com.galdenia.newsale.views.order.management.entity.bean;

import com.galdenia.newsale.views.order.management.entity.OrderStatus;

/**
 * @describe 创建一个富类型 用户展示一个RecyclerView的视图
 */
public class OrderListViewHolderItem {

    /**
     * 构造对应的ViewType数据
     */
    private OrderListViewHolderItem(String orderCode, OrderCommodityItem commodityItem, boolean isTop, OrderStatus orderStatus) {
        // Commodity rows carry the item and the top flag, so receiver and orderTime stay null and
        // orderPrice stays 0.
        this.itemViewType = ItemViewType.VIEW_TYPE_COMMODITY_LIST;
        this.commodityItem = commodityItem;
        this.isTop = isTop;
        this.orderCode = orderCode;
        this.orderStatus = orderStatus;
    }

    /**
     * 构造对应的ViewType数据
     */
    private OrderListViewHolderItem(String orderCode, String receiver, String orderTime, OrderStatus orderStatus) {
        // Receiver rows leave commodityItem null, isTop false and orderPrice 0.
        this.itemViewType = ItemViewType.VIEW_TYPE_RECEIVER;
        this.receiver = receiver;
        this.orderTime = orderTime;
        this.orderCode = orderCode;
        this.orderStatus = orderStatus;
    }

    /**
     * 构造对应的ViewType数据
     */
    private OrderListViewHolderItem(String orderCode, float orderPrice, OrderStatus orderStatus) {
        // Status rows carry the price, so commodityItem, receiver and orderTime stay null.
        this.itemViewType = ItemViewType.VIEW_TYPE_ORDER_STATUS;
        this.orderPrice = orderPrice;
        this.orderStatus = orderStatus;
        this.orderCode = orderCode;
    }

    private float orderPrice;

    public float getOrderPrice() {
        return orderPrice;
    }

    private ItemViewType itemViewType;
    /**
     * Only the commodity constructor overwrites this flag, so receiver and status rows always
     * report false.
     */
    private boolean isTop = false;
    private OrderCommodityItem commodityItem;
    private String orderCode;
    private String receiver;
    private String orderTime;
    private OrderStatus orderStatus;

    public ItemViewType getItemViewType() {
        return itemViewType;
    }

    public boolean isTop() {
        return isTop;
    }

    public OrderCommodityItem getCommodityItem() {
        return commodityItem;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public OrderStatus getOrderStatus() {
        return orderStatus;
    }

    /**
     * Every constructor is private, so these factories are the only way to create an item; each
     * passes its arguments straight to the matching constructor.
     */
    public static OrderListViewHolderItem valueOfCommodityItem(String orderCode, OrderCommodityItem commodityItem, boolean isTop, OrderStatus orderStatus) {
        return new OrderListViewHolderItem(orderCode, commodityItem, isTop, orderStatus);
    }

    public static OrderListViewHolderItem valueOfReceiver(String orderCode, String receiver, String orderTime, OrderStatus orderStatus) {
        return new OrderListViewHolderItem(orderCode, receiver, orderTime, orderStatus);
    }

    public static OrderListViewHolderItem valueOfOrderStatus(String orderCode, float orderPrice, OrderStatus orderStatus) {
        return new OrderListViewHolderItem(orderCode, orderPrice, orderStatus);
    }

    /**
     * The value numbers are compared with the adapter's view types in the list's item decoration,
     * so they must stay distinct.
     */
    public enum ItemViewType {
        /**
         * The values run 1, 2, 3, one for each row kind.
         */
        VIEW_TYPE_COMMODITY_LIST(0x01),
        VIEW_TYPE_RECEIVER(0x02),
        VIEW_TYPE_ORDER_STATUS(0x03);

        /**
         * The plain int that the list's item decoration compares against the adapter's item view
         * type.
         */
        public final int value;

        ItemViewType(int value) {
            this.value = value;
        }

    }
}
