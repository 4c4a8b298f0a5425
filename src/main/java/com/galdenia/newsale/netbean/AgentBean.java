package com.galdenia.newsale.netbean;

import com.google.gson.annotations.Expose;

/**
 * One agent level: its id, its rank (1 is the top; a smaller number is a higher level), its name,
 * and the goods amount and cash deposit it asks for.
 */
public class AgentBean {
    @Expose
    private int id;
    @Expose
    private int level;
    @Expose
    private String levelName;
    @Expose
    private double conditionGoodsAmount;
    @Expose
    private double conditionCashDeposit;

    public AgentBean(String levelName) {
        this.levelName = levelName;
    }

    public int getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public String getLevelName() {
        return levelName;
    }

    public double getConditionGoodsAmount() {
        return conditionGoodsAmount;
    }

    public double getConditionCashDeposit() {
        return conditionCashDeposit;
    }
}
