/*
 * One sub-order inside an order detail. It holds its code, time, commodities and the amounts that
 * the price and actual-paid rows show. The commodity list is stored as given and may be null. The
 * row builders treat null the same as empty.
 */
package com.galdenia.newsale.views.order.management.entity.bean;

import java.util.List;

public class OrderDetailCommodityListItem {
    private String orderCode;
    private String orderTime;
    private List<OrderCommodityItem> commodityItemList;
    /**
     * Set from the product amount by OrderDetail.valueOf and shown on the price row.
     */
    private float orderPrice;
    private float incomeTax;
    private float freight;
    /**
     * Set from the order amount by OrderDetail.valueOf and shown on the actual-paid row.
     */
    private float actualPlay;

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

    public List<OrderCommodityItem> getCommodityItemList() {
        return commodityItemList;
    }

    /**
     * Stores the reference and does not copy it.
     */
    public void setCommodityItemList(List<OrderCommodityItem> commodityItemList) {
        this.commodityItemList = commodityItemList;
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
