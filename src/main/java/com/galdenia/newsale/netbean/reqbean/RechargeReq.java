package com.galdenia.newsale.netbean.reqbean;

import com.galdenia.library.network.BaseReq;
import com.google.gson.annotations.Expose;

/**
 * A goods-balance recharge: the payer's Alipay account, the payment date, a note, the uploaded
 * receipt URLs joined with commas and the amount as typed.
 */
public class RechargeReq extends BaseReq {
    @Expose
    private String alipayAccount;
    @Expose
    private String payDate;
    @Expose
    private String note;
    @Expose
    private String imgUrls;
    @Expose
    private String amount;

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setImgUrls(String imgUrls) {
        this.imgUrls = imgUrls;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
