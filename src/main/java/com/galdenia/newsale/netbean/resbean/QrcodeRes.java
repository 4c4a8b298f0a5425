package com.galdenia.newsale.netbean.resbean;

import com.galdenia.library.network.BaseRes;
import com.google.gson.annotations.Expose;

/**
 * The address an agent-recruiting QR code carries.
 */
public class QrcodeRes extends BaseRes {
    @Expose
    private String url;

    public String getUrl() {
        return url;
    }
}
