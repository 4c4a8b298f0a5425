/*
 * One request type serves two calls. Login fills mobile, password and the device facts, while the
 * register check fills only mobile and vcode and leaves the rest null. Every value is a string
 * stored exactly as given, and nothing is checked or derived here.
 */
package com.galdenia.newsale.netbean.reqbean;

import com.galdenia.library.network.BaseReq;
import com.google.gson.annotations.Expose;

/**
 * Login by mobile and password (with the device facts), and the register check (mobile and SMS
 * code in vcode).
 */
public class LoginReq extends BaseReq {
    @Expose
    private String mobile;
    @Expose
    private String password;
    @Expose
    private String vcode;
    @Expose
    private String iccId;
    @Expose
    private String appVerName;
    @Expose
    private String osVer;
    @Expose
    private String brand;
    @Expose
    private String model;
    @Expose
    private String width;
    @Expose
    private String height;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Stored as passed, because no hashing or encoding happens in this class.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public void setIccId(String iccId) {
        this.iccId = iccId;
    }

    public void setAppVerName(String appVerName) {
        this.appVerName = appVerName;
    }

    public void setOsVer(String osVer) {
        this.osVer = osVer;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /**
     * Width and height are strings, so the caller converts the screen size itself, for example
     * 1080 becomes "1080".
     */
    public void setWidth(String width) {
        this.width = width;
    }

    public void setHeight(String height) {
        this.height = height;
    }
}
