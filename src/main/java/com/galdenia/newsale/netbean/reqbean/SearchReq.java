package com.galdenia.newsale.netbean.reqbean;

import com.galdenia.library.network.BaseReq;
import com.google.gson.annotations.Expose;

/**
 * Product list filter: brand id and keywords (each left out when null), product type and
 * logistics type (0 = any).
 */
public class SearchReq extends BaseReq {
    @Expose
    private String brandId;
    @Expose
    private String keywords;
    @Expose
    private int type;
    @Expose
    private int logisticsType;

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setLogisticsType(int logisticsType) {
        this.logisticsType = logisticsType;
    }
}
