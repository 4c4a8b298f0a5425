package com.galdenia.newsale.netbean;

import com.galdenia.newsale.views.store.shopcar.commodity.Commodity;
import com.galdenia.newsale.views.store.shopcar.commodity.Warehouse;
import com.galdenia.newsale.views.store.shopcar.commodity.WarehouseCommodity;
import com.google.gson.annotations.Expose;

/**
 * One SKU line as the server prices it for a cart or an order: the commodity with its current
 * name, image, price, tax and freight, and the count.
 */
public class OrderSku extends Commodity {
    @Expose
    private long sku;
    @Expose
    private String skuName;
    @Expose
    private String url;
    @Expose
    private double price;
    @Expose
    private double tax;
    @Expose
    private double freight;
    @Expose
    private int num;

    /**
     * The sku id as decimal text, the id a cart line has for the same SKU.
     */
    @Override
    public String getCommodityId() {
        return String.valueOf(sku);
    }

    @Override
    public String getCommodityImage() {
        return url;
    }

    @Override
    public String getCommodityName() {
        return skuName;
    }

    @Override
    public float getCommodityPrice() {
        return (float) price;
    }

    @Override
    public float getFreight() {
        return (float) freight;
    }

    @Override
    public float getTax() {
        return (float) tax;
    }

    public int getNum() {
        return num;
    }

    /**
     * A new line for this SKU in the given warehouse, carrying the count.
     */
    public WarehouseCommodity getWarehouseCommodity(Warehouse warehouse) {
        WarehouseCommodity warehouseCommodity = WarehouseCommodity.create(warehouse, this);
        warehouseCommodity.setCount(num);
        return warehouseCommodity;
    }
}
