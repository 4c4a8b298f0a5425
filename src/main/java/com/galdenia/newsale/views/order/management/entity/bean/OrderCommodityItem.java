/*
 * Read-only view of one commodity line, which the detail and list row builders copy field by field
 * into rows.
 */
package com.galdenia.newsale.views.order.management.entity.bean;

public interface OrderCommodityItem {
    String getCommodityId();
    String getCommodityImage();
    String getCommodityName();
    int getCount();
    float getCommodityPrice();
    float getFreight();
    float getTax();
}
