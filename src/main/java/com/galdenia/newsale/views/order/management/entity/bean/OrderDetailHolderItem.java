/*
 * One row of the order detail screen. It is a flat union of the fields any row needs, and viewType
 * tells which group is filled. The static factories build head, receive, per-sub-order and button
 * rows from an OrderDetail. OrderDetailValue places them in that order. Fields outside the row's
 * group keep their defaults of null, 0 or 0f, so a view should read only the group that matches
 * its type.
 */
package com.galdenia.newsale.views.order.management.entity.bean;

import android.support.annotation.NonNull;

import com.galdenia.newsale.views.order.management.entity.OrderStatus;
import com.galdenia.newsale.views.order.management.entity.OrderType;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailHolderItem {

    /**
     * The row kinds are numbered 1 to 7. The factories and OrderDetailValue use only these, though
     * setViewType accepts any int.
     */
    public static final int VIEW_TYPE_HEAD = 1;
    public static final int VIEW_TYPE_RECEIVE = 2;
    public static final int VIEW_TYPE_ORDER_CODE = 3;
    public static final int VIEW_TYPE_COMMODITY = 4;
    public static final int VIEW_TYPE_PRICE = 5;
    public static final int VIEW_TYPE_ACTUAL = 6;
    public static final int VIEW_TYPE_BUTTON = 7;

    /**
     * Set by the constructor and decides which field group holds data.
     */
    private int viewType;

    //head
    private OrderStatus orderStatus;
    /**
     * Filled on head rows only, from the detail's courier text.
     */
    private String courierCompanyToast;

    //receiver
    private String receive;
    private String receivePhoneNumber;
    private String receiveAddress;
    private String receiveIdCardValue;

    //commodity
    private String orderCode;
    /**
     * Set on order code rows only, from the sub-order's time.
     */
    private String orderTime;
    private String commodityId;
    private String commodityImage;
    private String commodityName;
    private int count;
    private float commodityPrice;
    /**
     * Per-commodity freight on commodity rows, kept apart from the sub-order freight that the
     * price row stores.
     */
    private float commodityFreight;
    /**
     * Per-commodity tax on commodity rows. The price row uses incomeTax instead.
     */
    private float tax;

    //price
    private float orderPrice;
    private float incomeTax;
    private float freight;
    /**
     * Filled on actual-paid rows only.
     */
    private float actualPlay;

    //button
    private OrderType orderType;

    /**
     * Sets only the row kind. All data is added afterwards through setters.
     */
    public OrderDetailHolderItem(int viewType){
        this.viewType = viewType;
    }

    /**
     * Copies the status and the courier text. The status is null when the server code was not
     * mapped.
     */
    public static OrderDetailHolderItem getHeadHolderItem(@NonNull OrderDetail orderDetail){
        OrderDetailHolderItem holderItem = new OrderDetailHolderItem(VIEW_TYPE_HEAD);
        holderItem.setOrderStatus(orderDetail.getOrderStatus());
        holderItem.setCourierCompanyToast(orderDetail.getCourierCompanyToast());
        return holderItem;
    }

    /**
     * Copies the four receiver fields unchanged, nulls included.
     */
    public static OrderDetailHolderItem getReceiveHolderItem(@NonNull OrderDetail orderDetail){
        OrderDetailHolderItem holderItem = new OrderDetailHolderItem(VIEW_TYPE_RECEIVE);
        holderItem.setReceive(orderDetail.getReceive());
        holderItem.setReceivePhoneNumber(orderDetail.getReceivePhoneNumber());
        holderItem.setReceiveAddress(orderDetail.getReceiveAddress());
        holderItem.setReceiveIdCardValue(orderDetail.getReceiveIdCardValue());
        return holderItem;
    }

    /**
     * For each sub-order it adds a code row, then, if there are commodities, one row per
     * commodity, a price row and an actual row. Example: sub-orders with 2 and 0 commodities give
     * code, 2 commodities, price, actual and code, 5 rows. A null or empty sub-order list gives an
     * empty list.
     */
    public static List<OrderDetailHolderItem> getOrderCommodityHolderItemList(@NonNull OrderDetail orderDetail){
        List<OrderDetailHolderItem> mList = new ArrayList<>();
        if(orderDetail.getDetailCommodityItemList() == null || orderDetail.getDetailCommodityItemList().isEmpty()) {
            return mList;
        }
        for(OrderDetailCommodityListItem item : orderDetail.getDetailCommodityItemList()) {
            OrderDetailHolderItem holderItem;
            holderItem = new OrderDetailHolderItem(VIEW_TYPE_ORDER_CODE);
            holderItem.setOrderCode(item.getOrderCode());
            holderItem.setOrderTime(item.getOrderTime());
            mList.add(holderItem);

            // A sub-order without commodities gets only its code row.
            if(item.getCommodityItemList() == null || item.getCommodityItemList().isEmpty()) {
                continue;
            }
            for(OrderCommodityItem commodityItem : item.getCommodityItemList()) {
                holderItem = new OrderDetailHolderItem(VIEW_TYPE_COMMODITY);
                holderItem.setCommodityId(commodityItem.getCommodityId());
                holderItem.setCommodityImage(commodityItem.getCommodityImage());
                holderItem.setCommodityName(commodityItem.getCommodityName());
                holderItem.setCount(commodityItem.getCount());
                holderItem.setCommodityPrice(commodityItem.getCommodityPrice());
                holderItem.setCommodityFreight(commodityItem.getFreight());
                holderItem.setTax(commodityItem.getTax());
                mList.add(holderItem);
            }
            holderItem = new OrderDetailHolderItem(VIEW_TYPE_PRICE);
            holderItem.setOrderPrice(item.getOrderPrice());
            holderItem.setIncomeTax(item.getIncomeTax());
            holderItem.setFreight(item.getFreight());
            mList.add(holderItem);

            holderItem = new OrderDetailHolderItem(VIEW_TYPE_ACTUAL);
            holderItem.setActualPlay(item.getActualPlay());
            mList.add(holderItem);

        }
        return mList;
    }

    /**
     * Carries the status, order code and type that the row needs.
     */
    public static OrderDetailHolderItem getButtonHolderItem(@NonNull OrderDetail orderDetail){
        OrderDetailHolderItem holderItem = new OrderDetailHolderItem(VIEW_TYPE_BUTTON);
        holderItem.setOrderStatus(orderDetail.getOrderStatus());
        // This is the detail's top-level code, while code rows carry each sub-order's code.
        holderItem.setOrderCode(orderDetail.getOrderCode());
        holderItem.setOrderType(orderDetail.getOrderType());
        return holderItem;
    }


    public OrderType getOrderType() {
        return orderType;
    }

    public void setOrderType(OrderType orderType) {
        this.orderType = orderType;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public OrderStatus getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(OrderStatus orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getCourierCompanyToast() {
        return courierCompanyToast;
    }

    public void setCourierCompanyToast(String courierCompanyToast) {
        this.courierCompanyToast = courierCompanyToast;
    }

    public String getReceive() {
        return receive;
    }

    public void setReceive(String receive) {
        this.receive = receive;
    }

    public String getReceivePhoneNumber() {
        return receivePhoneNumber;
    }

    public void setReceivePhoneNumber(String receivePhoneNumber) {
        this.receivePhoneNumber = receivePhoneNumber;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public String getReceiveIdCardValue() {
        return receiveIdCardValue;
    }

    public void setReceiveIdCardValue(String receiveIdCardValue) {
        this.receiveIdCardValue = receiveIdCardValue;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public String getCommodityImage() {
        return commodityImage;
    }

    public void setCommodityImage(String commodityImage) {
        this.commodityImage = commodityImage;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public float getCommodityPrice() {
        return commodityPrice;
    }

    public void setCommodityPrice(float commodityPrice) {
        this.commodityPrice = commodityPrice;
    }

    public float getCommodityFreight() {
        return commodityFreight;
    }

    public void setCommodityFreight(float commodityFreight) {
        this.commodityFreight = commodityFreight;
    }

    public float getTax() {
        return tax;
    }

    public void setTax(float tax) {
        this.tax = tax;
    }

    public float getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(float orderPrice) {
        this.orderPrice = orderPrice;
    }

    public float getIncomeTax() {
        return incomeTax;
    }

    public void setIncomeTax(float incomeTax) {
        this.incomeTax = incomeTax;
    }

    public float getFreight() {
        return freight;
    }

    public void setFreight(float freight) {
        this.freight = freight;
    }

    public float getActualPlay() {
        return actualPlay;
    }

    public void setActualPlay(float actualPlay) {
        this.actualPlay = actualPlay;
    }
}
