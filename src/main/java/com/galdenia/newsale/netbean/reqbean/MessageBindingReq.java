package com.galdenia.newsale.netbean.reqbean;

/**
 * Binds or unbinds the push client id of this device: GTBandingReq's fields, with the device type
 * given by the caller.
 */
public class MessageBindingReq extends GTBandingReq {
    public MessageBindingReq(String clientId, String deviceType) {
        super(clientId);
        this.deviceType = deviceType;
    }
}
