/*
 * Order status tabs, each with a key string, a page title and an integer reqType.
 * OrderDetail.getOrderStatus maps server codes onto every value except ALL.
 */
package com.galdenia.newsale.views.order.management.entity;

public enum OrderStatus {
    ALL("all","全部",0),
    BE_DELIVERED("be_delivered","待发货",2),
    PENDING_RECEIPT("pending_receipt","待收货",3),
    COMPLETED("completed","已完成",4);

    public String status;
    public String pageTitle;
    public int reqType;
    OrderStatus(String status,String pageTitle,int reqType) {
        this.status = status;
        this.pageTitle = pageTitle;
        this.reqType = reqType;
    }
}
