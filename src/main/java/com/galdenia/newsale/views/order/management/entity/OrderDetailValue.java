/*
 * Holds one order detail in a shared singleton and flattens it into the ordered rows the detail
 * screen shows. setOrderDetail must be called first, or both list methods return an empty list.
 * clear drops the detail. Rows always run head, receive, the rows for each sub-order, then button.
 * getFoldHolderItemList writes its own copy of the sub-order loop instead of calling
 * OrderDetailHolderItem.getOrderCommodityHolderItemList, so both loops must keep the same row
 * layout.
 */
package com.galdenia.newsale.views.order.management.entity;

import com.galdenia.newsale.views.order.management.entity.bean.OrderCommodityItem;
import com.galdenia.newsale.views.order.management.entity.bean.OrderDetail;
import com.galdenia.newsale.views.order.management.entity.bean.OrderDetailCommodityListItem;
import com.galdenia.newsale.views.order.management.entity.bean.OrderDetailHolderItem;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 订单详情
 * ===============================
 */
public class OrderDetailValue {

    /**
     * The one detail seen by every caller of getInstance. It is null until setOrderDetail is
     * called and again after clear.
     */
    private OrderDetail orderDetail;

    /**
     * Returns the holder's shared instance, so state set through one caller is seen by all others.
     */
    public static OrderDetailValue getInstance(){
        return OrderDetailValue.InstanceHolder.INSTANCE;
    }

    public void clear() {
        orderDetail = null;
    }

    public static class InstanceHolder{
        /**
         * The JVM creates this on the first access to InstanceHolder, and class initialisation
         * makes that creation happen once.
         */
        public static OrderDetailValue INSTANCE = new OrderDetailValue();
    }

    /**
     * Keeps the reference as given, so later changes to the detail show up in any list built
     * afterwards.
     */
    public void setOrderDetail(OrderDetail orderDetail) {
        this.orderDetail = orderDetail;
    }

    /**
     * Builds head, receive, the sub-order rows from OrderDetailHolderItem, then button. Example:
     * one sub-order with 2 commodities gives head, receive, code, 2 commodities, price, actual and
     * button, 8 rows in all.
     */
    public List<OrderDetailHolderItem> getUniversalHolderItemList() {
        // With no detail there are no rows at all, not even head or button.
        if(orderDetail == null) {
            return new ArrayList<>();
        }
        List<OrderDetailHolderItem> mList = new ArrayList<>();
        mList.add(OrderDetailHolderItem.getHeadHolderItem(orderDetail));
        mList.add(OrderDetailHolderItem.getReceiveHolderItem(orderDetail));
        mList.addAll(OrderDetailHolderItem.getOrderCommodityHolderItemList(orderDetail));
        mList.add(OrderDetailHolderItem.getButtonHolderItem(orderDetail));
        return mList;
    }

    /**
     * Works like the full list, except that a sub-order whose code is in collection is folded to
     * its first commodity and has no price row. A null or empty collection folds nothing, and with
     * no order set the list is empty. Example:
     * sub-order A has 3 items and B has 2, with collection {B}. That gives head, receive, A code,
     * 3 commodities, A price, A actual, B code, 1 commodity, B actual and button, 12 rows in all.
     */
    public List<OrderDetailHolderItem> getFoldHolderItemList(List<String> collection) {
        // All three cases fall back to the full list, which is itself empty when no detail is set.
        if(collection == null || collection.isEmpty() || orderDetail == null) {
            return getUniversalHolderItemList();
        }
        List<OrderDetailHolderItem> mList = new ArrayList<>();
        mList.add(OrderDetailHolderItem.getHeadHolderItem(orderDetail));
        mList.add(OrderDetailHolderItem.getReceiveHolderItem(orderDetail));

        // Needs no null check, because OrderDetail creates its list in the constructor and its
        // setter only clears and refills it.
        for(OrderDetailCommodityListItem item : orderDetail.getDetailCommodityItemList()) {
            OrderDetailHolderItem holderItem;
            holderItem = new OrderDetailHolderItem(OrderDetailHolderItem.VIEW_TYPE_ORDER_CODE);
            holderItem.setOrderCode(item.getOrderCode());
            holderItem.setOrderTime(item.getOrderTime());
            mList.add(holderItem);

            // A sub-order with no commodities gets only its code row, with no price or actual
            // rows, the same as in the full list.
            if(item.getCommodityItemList() == null || item.getCommodityItemList().isEmpty()) {
                continue;
            }

            // Matching uses equals on the order code string. For details made by
            // OrderDetail.valueOf, the single sub-order's code is the detail's own code.
            if(!collection.contains(item.getOrderCode())) {
                for(OrderCommodityItem commodityItem : item.getCommodityItemList()) {
                    holderItem = new OrderDetailHolderItem(OrderDetailHolderItem.VIEW_TYPE_COMMODITY);
                    holderItem.setCommodityId(commodityItem.getCommodityId());
                    holderItem.setCommodityImage(commodityItem.getCommodityImage());
                    holderItem.setCommodityName(commodityItem.getCommodityName());
                    holderItem.setCount(commodityItem.getCount());
                    holderItem.setCommodityPrice(commodityItem.getCommodityPrice());
                    holderItem.setCommodityFreight(commodityItem.getFreight());
                    holderItem.setTax(commodityItem.getTax());
                    mList.add(holderItem);
                }
                holderItem = new OrderDetailHolderItem(OrderDetailHolderItem.VIEW_TYPE_PRICE);
                holderItem.setOrderPrice(item.getOrderPrice());
                holderItem.setIncomeTax(item.getIncomeTax());
                holderItem.setFreight(item.getFreight());
                mList.add(holderItem);

            } else {
                // The check above ensures the list is non-empty here, so index 0 exists. Every
                // commodity after it is hidden.
                OrderCommodityItem commodityItem = item.getCommodityItemList().get(0);
                holderItem = new OrderDetailHolderItem(OrderDetailHolderItem.VIEW_TYPE_COMMODITY);
                holderItem.setCommodityId(commodityItem.getCommodityId());
                holderItem.setCommodityImage(commodityItem.getCommodityImage());
                holderItem.setCommodityName(commodityItem.getCommodityName());
                holderItem.setCount(commodityItem.getCount());
                holderItem.setCommodityPrice(commodityItem.getCommodityPrice());
                holderItem.setCommodityFreight(commodityItem.getFreight());
                holderItem.setTax(commodityItem.getTax());
                mList.add(holderItem);
            }

            // Every sub-order that has commodities gets an actual-paid row, whether it is folded
            // or not.
            holderItem = new OrderDetailHolderItem(OrderDetailHolderItem.VIEW_TYPE_ACTUAL);
            holderItem.setActualPlay(item.getActualPlay());
            mList.add(holderItem);
        }

        // The button row closes the list in both the full and the folded form.
        mList.add(OrderDetailHolderItem.getButtonHolderItem(orderDetail));
        return mList;
    }
}
