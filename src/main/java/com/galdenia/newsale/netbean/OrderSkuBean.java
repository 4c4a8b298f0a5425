/*
 * Adapts an order's SKU line to the OrderCommodityItem shape that order screens read, without
 * copying anything. Each call to getOrderCommodityItem builds a new anonymous item. Every getter
 * of that item delegates to this bean when it is called, so the item always shows the bean's
 * current values.
 */
package com.galdenia.newsale.netbean;

import com.galdenia.newsale.views.order.management.entity.bean.OrderCommodityItem;

/**
 * One SKU line of a placed order: the same fields as OrderSku, shown as an order commodity.
 */
public class OrderSkuBean extends OrderSku {

    public OrderCommodityItem getOrderCommodityItem() {
        return new OrderCommodityItem() {
            @Override
            public String getCommodityId() {
                return OrderSkuBean.this.getCommodityId();
            }

            @Override
            public String getCommodityImage() {
                return OrderSkuBean.this.getCommodityImage();
            }

            @Override
            public String getCommodityName() {
                return OrderSkuBean.this.getCommodityName();
            }

            @Override
            public int getCount() {
                // The item's count comes from the line's quantity through getNum.
                return getNum();
            }

            @Override
            public float getCommodityPrice() {
                return OrderSkuBean.this.getCommodityPrice();
            }

            @Override
            public float getFreight() {
                return OrderSkuBean.this.getFreight();
            }

            @Override
            public float getTax() {
                return OrderSkuBean.this.getTax();
            }
        };
    }
}
