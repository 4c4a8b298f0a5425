package com.galdenia.newsale.netbean.resbean;

import com.galdenia.newsale.netbean.OrderSku;
import com.galdenia.newsale.views.store.shopcar.commodity.Warehouse;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * The part of a cart or an order that ships from one warehouse: the warehouse (code and name, as
 * on SkuBean), its SKU lines and its sums.
 */
public class WarehouseOrderBean {
    @Expose
    private String supplierCode;
    @Expose
    private String supplierName;
    @Expose
    private List<OrderSku> skuList;
    @Expose
    private float freight;
    @Expose
    private float taxOriginal;
    @Expose
    private float productPrice;

    /**
     * The warehouse as the cart knows it, read from this bean on each call.
     */
    public Warehouse getWarehouse() {
        return new Warehouse() {
            @Override
            public String getWarehouseCode() {
                return supplierCode;
            }

            @Override
            public String getWarehouseName() {
                return supplierName;
            }
        };
    }

    public List<OrderSku> getSkuList() {
        return skuList;
    }

    public float getFreight() {
        return freight;
    }

    public float getTaxOriginal() {
        return taxOriginal;
    }

    public float getProductPrice() {
        return productPrice;
    }
}
