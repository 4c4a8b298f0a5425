/*
 * Order kinds, each with a type string and an integer reqType. OrderDetail.valueOf picks only
 * RETAIL_ORDER or MATERIAL_ORDER.
 */
package com.galdenia.newsale.views.order.management.entity;

public enum OrderType {
    RETAIL_ORDER("order_type_retail_order", 1),
    MATERIAL_ORDER("order_type_material_order",2),
    RESOURCE_ORDER("Resource",3);

    public String type;
    public int reqType;
    OrderType(String type,int req) {
        this.type = type;
        this.reqType = req;
    }
}
