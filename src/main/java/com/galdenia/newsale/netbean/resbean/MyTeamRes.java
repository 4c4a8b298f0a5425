/*
 * Team response pairing a list of same-team agents with one parent agent, both filled by Gson and
 * passed through unchanged.
 */
package com.galdenia.newsale.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.galdenia.library.network.BaseRes;
import com.galdenia.newsale.netbean.SameTeamAgent;
import com.galdenia.newsale.netbean.TeamAgent;

import java.util.List;

public class MyTeamRes extends BaseRes {

    @Expose
    private List<SameTeamAgent> list;
    /**
     * Null if the response omits it; the agent list can likewise be null.
     */
    @Expose
    private TeamAgent parentAgent;


    public List<SameTeamAgent> getList() {
        return list;
    }

    public void setList(List<SameTeamAgent> list) {
        this.list = list;
    }

    public TeamAgent getParentAgent() {
        return parentAgent;
    }

    public void setParentAgent(TeamAgent parentAgent) {
        this.parentAgent = parentAgent;
    }
}
