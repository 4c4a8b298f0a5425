/*
 * The getter returns the level list Gson filled from the reply, or null when the list key is
 * missing.
 */
package com.galdenia.newsale.netbean.resbean;

import com.galdenia.library.network.BaseRes;
import com.galdenia.newsale.netbean.AgentBean;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Every agent level, top level first.
 */
public class AgentListRes extends BaseRes {
    @Expose
    private List<AgentBean> list;

    public List<AgentBean> getList() {
        return list;
    }
}
