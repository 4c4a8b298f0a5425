package com.galdenia.newsale.netbean.reqbean;

import com.galdenia.library.network.BaseReq;
import com.google.gson.annotations.Expose;

/**
 * A cash withdrawal from the balance; the amount goes as typed.
 */
public class CashReq extends BaseReq {
    @Expose
    private String amount;

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
