package com.galdenia.newsale.netbean.resbean;

import com.galdenia.library.network.BaseRes;
import com.galdenia.newsale.netbean.AdBean;
import com.galdenia.newsale.netbean.BrandBean;
import com.galdenia.newsale.netbean.RecommendItem;
import com.galdenia.newsale.netbean.SkuBean;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * The home page: banners, brands, recommended pictures and the SKUs on offer. A list left out
 * hides its block.
 */
public class BannerListRes extends BaseRes {
    @Expose
    private List<AdBean> list;
    @Expose
    private List<BrandBean> brandList;
    @Expose
    private List<RecommendItem> recommendList;
    @Expose
    private List<SkuBean> preferentialList;

    public List<AdBean> getList() {
        return list;
    }

    public List<BrandBean> getBrandList() {
        return brandList;
    }

    public List<RecommendItem> getRecommendList() {
        return recommendList;
    }

    public List<SkuBean> getPreferentialList() {
        return preferentialList;
    }
}
