package com.galdenia.newsale.netbean;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * One agent in the team: name, level name, avatar, the date it joined, and its level history
 * (oldest first).
 */
public class TeamAgent {
    @Expose
    private String agentName;
    @Expose
    private String agentLevelName;
    @Expose
    private String avatar;
    @Expose
    private String date;
    @Expose
    private List<TeamAgentDate> list;

    public TeamAgent(String agentName, String agentLevelName) {
        this.agentName = agentName;
        this.agentLevelName = agentLevelName;
    }

    public String getAgentName() {
        return agentName;
    }

    public String getAgentLevelName() {
        return agentLevelName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDate() {
        return date;
    }

    public List<TeamAgentDate> getList() {
        return list;
    }
}
