package com.galdenia.newsale.netbean.reqbean;

import com.galdenia.library.network.BaseReq;
import com.google.gson.annotations.Expose;

/**
 * Queued statistics events, sent as the JSON text of a list of StatisticsBean.
 */
public class StatisticsReq extends BaseReq {
    @Expose
    private String list;

    public void setList(String list) {
        this.list = list;
    }
}
