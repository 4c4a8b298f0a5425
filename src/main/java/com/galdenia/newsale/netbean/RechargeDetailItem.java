package com.galdenia.newsale.netbean;

import com.google.gson.annotations.Expose;

/**
 * One goods-balance recharge: the amount as text, when it was made (yyyy-MM-dd HH:mm:ss) and its
 * review state.
 */
public class RechargeDetailItem {
    @Expose
    private String amount;
    @Expose
    private String createdTime;
    @Expose
    private String statusDesc;

    public String getAmount() {
        return amount;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getStatusDesc() {
        return statusDesc;
    }
}
