package com.galdenia.newsale.netbean;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * The agents of one level in the user's team.
 */
public class SameTeamAgent {
    @Expose
    private List<TeamAgent> agentList;

    public List<TeamAgent> getAgentList() {
        return agentList;
    }
}
