package com.galdenia.newsale.netbean.reqbean;

import com.galdenia.library.network.BasePageReq;
import com.google.gson.annotations.Expose;

/**
 * One page of messages of one type (1 or 2, the two message tabs).
 */
public class MessageListReq extends BasePageReq {
    @Expose
    private int type;

    public void setType(int type) {
        this.type = type;
    }
}
