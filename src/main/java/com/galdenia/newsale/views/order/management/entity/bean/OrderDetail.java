/*
 * Order detail model built from the network response by valueOf. It copies the status, the courier
 * text and the receiver fields, then wraps the whole response into one sub-order entry. After
 * valueOf the sub-order list therefore holds exactly one item, and that item's code equals the
 * detail's code. getOrderStatus turns the server's integer status into an OrderStatus.
 */
package com.galdenia.newsale.views.order.management.entity.bean;

import android.support.annotation.NonNull;

import com.galdenia.newsale.netbean.OrderSkuBean;
import com.galdenia.newsale.netbean.resbean.OrderDetailRes;
import com.galdenia.newsale.views.order.management.entity.OrderStatus;
import com.galdenia.newsale.views.order.management.entity.OrderType;

import java.util.ArrayList;
import java.util.List;

public class OrderDetail {
    private OrderType orderType;
    private String orderCode;
    private OrderStatus orderStatus;
    private String courierCompanyToast;
    private String receive;
    private String receivePhoneNumber;
    private String receiveAddress;
    private String receiveIdCardValue;
    /**
     * Never null: the constructor creates it, and setDetailCommodityItemList only clears and
     * refills it.
     */
    private List<OrderDetailCommodityListItem> detailCommodityItemList;

    public OrderDetail() {
        detailCommodityItemList = new ArrayList<>();
    }

    public static OrderDetail valueOf(@NonNull OrderDetailRes res) {
        OrderDetail orderDetail = new OrderDetail();
        // Only a special classification of 1 means retail. Any other value, 0 included, gives
        // MATERIAL_ORDER.
        orderDetail.orderType = res.getSpecialClassification() == 1 ? OrderType.RETAIL_ORDER : OrderType.MATERIAL_ORDER;
        orderDetail.setOrderCode(res.getOrderCode());
        // An unknown status code leaves the status null, which then reaches the head and button
        // rows.
        orderDetail.setOrderStatus(getOrderStatus(res.getStatus()));
        orderDetail.setCourierCompanyToast(res.getStatusDes());
        // Requires getReceiverInfo() to be non-null, or this line throws a NullPointerException.
        orderDetail.setReceive(res.getReceiverInfo().getReceiver());
        orderDetail.setReceivePhoneNumber(res.getReceiverInfo().getPhone());
        orderDetail.setReceiveAddress(res.getReceiverInfo().getAddress());
        orderDetail.setReceiveIdCardValue(res.getReceiverInfo().getIdentityCardNo());

        List<OrderDetailCommodityListItem> mList = new ArrayList<>();
        // One sub-order stands for the whole response, so folding by the detail's own code folds
        // its only sub-order.
        OrderDetailCommodityListItem listItem = new OrderDetailCommodityListItem();
        listItem.setOrderTime(res.getCreateTime());
        listItem.setOrderCode(res.getOrderCode());
        // The actual-paid amount comes from orderAmount, while the order price comes from
        // productAmount.
        listItem.setActualPlay(res.getOrderAmount());
        listItem.setOrderPrice(res.getProductAmount());
        listItem.setFreight(res.getFreight());
        listItem.setIncomeTax(res.getTax());

        List<OrderCommodityItem> prdList = new ArrayList<>();
        // Each SKU bean supplies its own commodity view. A null product list would throw a
        // NullPointerException in this loop.
        for (OrderSkuBean bean : res.getPrdList()) {
            prdList.add(bean.getOrderCommodityItem());
        }
        listItem.setCommodityItemList(prdList);
        mList.add(listItem);
        orderDetail.setDetailCommodityItemList(mList);
        return orderDetail;
    }


    /**
     * Codes 1 and 2 both map to BE_DELIVERED, and 4 and 5 both map to COMPLETED. Example: 5 gives
     * COMPLETED. Any other code, 0 included, gives null, and ALL is never returned.
     */
    public static OrderStatus getOrderStatus(int code) {
        switch (code) {
            case 1:
            case 2:
                return OrderStatus.BE_DELIVERED;
            case 3:
                return OrderStatus.PENDING_RECEIPT;
            case 4:
                return OrderStatus.COMPLETED;
            case 5:
                return OrderStatus.COMPLETED;
            default:
                return null;
        }
    }

    public OrderType getOrderType() {
        return orderType;
    }

    public void setOrderType(OrderType orderType) {
        this.orderType = orderType;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public OrderStatus getOrderStatus() {
        return orderStatus;
    }

    public String getCourierCompanyToast() {
        return courierCompanyToast;
    }

    public String getReceive() {
        return receive;
    }

    public String getReceivePhoneNumber() {
        return receivePhoneNumber;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public String getReceiveIdCardValue() {
        return receiveIdCardValue;
    }

    public List<OrderDetailCommodityListItem> getDetailCommodityItemList() {
        return detailCommodityItemList;
    }

    public void setOrderStatus(OrderStatus orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setCourierCompanyToast(String courierCompanyToast) {
        this.courierCompanyToast = courierCompanyToast;
    }

    public void setReceive(String receive) {
        this.receive = receive;
    }

    public void setReceivePhoneNumber(String receivePhoneNumber) {
        this.receivePhoneNumber = receivePhoneNumber;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public void setReceiveIdCardValue(String receiveIdCardValue) {
        this.receiveIdCardValue = receiveIdCardValue;
    }

    /**
     * Copies the entries into the list this object owns, so later changes to the argument do not
     * affect it. A null argument makes addAll throw a NullPointerException.
     */
    public void setDetailCommodityItemList(List<OrderDetailCommodityListItem> detailCommodityItemList) {
        this.detailCommodityItemList.clear();
        this.detailCommodityItemList.addAll(detailCommodityItemList);
    }
}
