/*
 * Read-only reply for the level-up screen, filled by Gson. It mixes two things: the user's own
 * submitted application (status, date, note, receipts and the payer account myAlipayAccount) and
 * the place to pay (alipayAccount and wxCustomerService). The two Alipay fields are different
 * accounts and must not be swapped.
 */
package com.galdenia.newsale.netbean.resbean;

import com.galdenia.library.network.BaseRes;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * The user's level-up application (nextGradeName empty when there is none), and where to pay:
 * the receiving Alipay account (HTML) and the service WeChat id.
 */
public class LevelUpQueryRes extends BaseRes {
    @Expose
    private String nextGradeName;
    /**
     * Status is text here, unlike the int status codes in LogisticsRes and OrderDetailRes.
     */
    @Expose
    private String status;
    @Expose
    private String myAlipayAccount;
    /**
     * goodsAmount and deposit are doubles and stay 0 when the reply leaves them out.
     */
    @Expose
    private double goodsAmount;
    @Expose
    private double deposit;
    @Expose
    private String date;
    @Expose
    private String note;
    /**
     * Receipts come back as a list, while LevelReq sends them as one comma-joined string.
     */
    @Expose
    private List<String> imgUrls;
    @Expose
    private String alipayAccount;
    @Expose
    private String wxCustomerService;

    public String getNextGradeName() {
        return nextGradeName;
    }

    public String getStatus() {
        return status;
    }

    public String getMyAlipayAccount() {
        return myAlipayAccount;
    }

    public double getGoodsAmount() {
        return goodsAmount;
    }

    public double getDeposit() {
        return deposit;
    }

    public String getDate() {
        return date;
    }

    public String getNote() {
        return note;
    }

    public List<String> getImgUrls() {
        return imgUrls;
    }

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public String getWxCustomerService() {
        return wxCustomerService;
    }
}
