/*
 * Request body with a client id; the constructor always sets deviceType to "android", and neither
 * field has accessors.
 */
package com.galdenia.newsale.netbean.reqbean;

import com.google.gson.annotations.Expose;
import com.galdenia.library.network.BaseReq;

public class GTBandingReq extends BaseReq{
    @Expose
    String clientId;
    @Expose
    String deviceType;
    public GTBandingReq(String clientId){
        this.clientId = clientId;
        deviceType = "android";
    }
}
