/*
 * One reply class serves two calls. The product home fills brandList and the product list fills
 * skuList, so the list a call does not return stays null.
 */
package com.galdenia.newsale.netbean.resbean;

import com.galdenia.library.network.BaseRes;
import com.galdenia.newsale.netbean.BrandBean;
import com.galdenia.newsale.netbean.SkuBean;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Brands (product home) or SKUs (product list).
 */
public class ProductRes extends BaseRes {
    @Expose
    private List<BrandBean> brandList;
    @Expose
    private List<SkuBean> skuList;

    public List<BrandBean> getBrandList() {
        return brandList;
    }

    public List<SkuBean> getSkuList() {
        return skuList;
    }
}
