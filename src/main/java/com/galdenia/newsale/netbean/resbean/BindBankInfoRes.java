/*
 * One reply gives both the withdrawal balance and the bound card's details. Gson fills every
 * field, and callers read them through getters.
 */
package com.galdenia.newsale.netbean.resbean;

import com.galdenia.library.network.BaseRes;
import com.google.gson.annotations.Expose;

/**
 * The bound bank card (cardNo empty when none is bound) and the balance.
 */
public class BindBankInfoRes extends BaseRes {
    @Expose
    private double balance;
    /**
     * The province, city, bank branch and real name describe a card only when this is not empty.
     */
    @Expose
    private String cardNo;
    @Expose
    private String province;
    @Expose
    private String city;
    @Expose
    private String bankBranch;
    @Expose
    private String realName;

    public double getBalance() {
        return balance;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getBankBranch() {
        return bankBranch;
    }

    public String getRealName() {
        return realName;
    }
}
