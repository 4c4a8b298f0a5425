package com.galdenia.newsale.netbean;

import com.google.gson.annotations.Expose;

/**
 * One order that a submit created.
 */
public class SubmitOrderResult {
    @Expose
    private String orderCode;

    public String getOrderCode() {
        return orderCode;
    }
}
