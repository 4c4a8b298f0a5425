package com.galdenia.newsale.netbean.reqbean;

import com.galdenia.library.network.BaseReq;
import com.google.gson.annotations.Expose;

/**
 * The month the income figures are for, as yyyyMM.
 */
public class MonthReq extends BaseReq {
    @Expose
    private String month;

    public void setMonth(String month) {
        this.month = month;
    }
}
