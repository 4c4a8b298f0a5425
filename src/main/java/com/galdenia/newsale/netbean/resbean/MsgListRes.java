/*
 * Adds one page of messages to BasePageRes's paging fields. The list is null when the reply leaves
 * it out.
 */
package com.galdenia.newsale.netbean.resbean;

import com.galdenia.library.network.BasePageRes;
import com.galdenia.newsale.netbean.MsgBean;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * One page of messages.
 */
public class MsgListRes extends BasePageRes {
    @Expose
    private List<MsgBean> list;

    public List<MsgBean> getList() {
        return list;
    }
}
