package com.galdenia.newsale.netbean;

import com.galdenia.newsale.views.order.entity.LogisticsType;
import com.google.gson.annotations.Expose;

/**
 * One brand: its id (text), its logo, and how its goods ship ("DirectMail" or "BondedWarehouse";
 * null when the server leaves it out).
 */
public class BrandBean {
    @Expose
    private String id;
    @Expose
    private String brandUrl;
    @Expose
    private LogisticsType logisticsTypes;

    public BrandBean(String brandUrl) {
        this.brandUrl = brandUrl;
    }

    public String getId() {
        return id;
    }

    public String getBrandUrl() {
        return brandUrl;
    }

    public LogisticsType getLogisticsTypes() {
        return logisticsTypes;
    }
}
