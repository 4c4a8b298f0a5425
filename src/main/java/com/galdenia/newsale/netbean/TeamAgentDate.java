/*
 * Maps one team agent record from JSON: a numeric agent level, its display name and a date kept as
 * a raw string. Gson leaves absent fields null, or 0 for the level.
 */
package com.galdenia.newsale.netbean;

import com.google.gson.annotations.Expose;

public class TeamAgentDate {
    @Expose
    private int agentLevel;
    @Expose
    private String agentLevelName;
    @Expose
    private String date;

    public int getAgentLevel() {
        return agentLevel;
    }

    public void setAgentLevel(int agentLevel) {
        this.agentLevel = agentLevel;
    }

    public String getAgentLevelName() {
        return agentLevelName;
    }

    public void setAgentLevelName(String agentLevelName) {
        this.agentLevelName = agentLevelName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
