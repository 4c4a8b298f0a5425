package com.galdenia.newsale.netbean.reqbean;

import com.galdenia.library.network.BaseReq;
import com.google.gson.annotations.Expose;

/**
 * Names one SKU (product detail, materials of a product).
 */
public class SkuReq extends BaseReq {
    @Expose
    private String sku;

    public void setSku(String sku) {
        this.sku = sku;
    }
}
