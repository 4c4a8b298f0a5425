package com.galdenia.newsale.netbean.reqbean;

import com.galdenia.library.network.BaseReq;
import com.google.gson.annotations.Expose;

/**
 * Asks for an SMS code for a mobile, after the picture code; smsType says what it is for
 * (register, login, ...).
 */
public class SmsCodeReq extends BaseReq {
    @Expose
    private String mobile;
    @Expose
    private String picCode;
    @Expose
    private String smsType;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPicCode(String picCode) {
        this.picCode = picCode;
    }

    public void setSmsType(String smsType) {
        this.smsType = smsType;
    }
}
