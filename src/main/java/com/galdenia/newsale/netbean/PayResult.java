package com.galdenia.newsale.netbean;

import com.google.gson.annotations.Expose;

/**
 * The outcome of a payment, handed to the page that started it as JSON.
 */
public class PayResult {
    @Expose
    private int code;
    @Expose
    private String des;

    public void setCode(int code) {
        this.code = code;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
