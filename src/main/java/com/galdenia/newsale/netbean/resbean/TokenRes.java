/*
 * Token response carrying a ticket and an access token, their expiry values as strings, a customer
 * id and an integer type. All of them are filled by Gson and passed through plain getters and
 * setters.
 */
package com.galdenia.newsale.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.galdenia.library.network.BaseRes;

public class TokenRes extends BaseRes {
    @Expose
    String tgt;
    /**
     * Expiry values are strings, so callers must parse them before comparing with a clock, and
     * they are null when the server omits them.
     */
    @Expose
    String tgtExpTimeMillis;
    @Expose
    String accessToken;
    @Expose
    String accessTokenExpTimeMillis;
    @Expose
    String customerId;
    /**
     * An int here, while LoginRes keeps its type as a String, so the two cannot be compared
     * without converting one of them.
     */
    @Expose
    int type;

    public String getTgt() {
        return tgt;
    }

    public void setTgt(String tgt) {
        this.tgt = tgt;
    }

    public String getTgtExpTimeMillis() {
        return tgtExpTimeMillis;
    }

    public void setTgtExpTimeMillis(String tgtExpTimeMillis) {
        this.tgtExpTimeMillis = tgtExpTimeMillis;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessTokenExpTimeMillis() {
        return accessTokenExpTimeMillis;
    }

    public void setAccessTokenExpTimeMillis(String accessTokenExpTimeMillis) {
        this.accessTokenExpTimeMillis = accessTokenExpTimeMillis;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
