/*
 * Carries the five fields of a bank-card bind request. Each setter only stores its value, and
 * nothing is checked here. The card number's format and which fields are required are left to the
 * caller, and an unset field stays null.
 */
package com.galdenia.newsale.netbean.reqbean;

import com.galdenia.library.network.BaseReq;
import com.google.gson.annotations.Expose;

/**
 * Binds a bank card for cash withdrawals.
 */
public class BindBankReq extends BaseReq {
    @Expose
    private String bankBranch;
    @Expose
    private String cardNo;
    @Expose
    private String province;
    @Expose
    private String city;
    @Expose
    private String realName;

    public void setBankBranch(String bankBranch) {
        this.bankBranch = bankBranch;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
