package com.galdenia.newsale.netbean.reqbean;

import com.galdenia.library.network.BaseReq;
import com.google.gson.annotations.Expose;

/**
 * Version check; type "0" is a check the user asked for, "1" a silent one.
 */
public class UpdateReq extends BaseReq {
    @Expose
    private String type;

    public void setType(String type) {
        this.type = type;
    }
}
