/*
 * Response carrying an agent's income summary: avatar, name, level, and the month's income,
 * profit, return and reward next to a running total. Gson fills the exposed fields, and the
 * getters and setters pass them through unchanged. getLevel and setLevelName override BaseRes
 * methods, tying this bean's level data into the base type.
 */
package com.galdenia.newsale.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.galdenia.library.network.BaseRes;

public class IncomeDetailRes extends BaseRes {
    @Expose
    private String avatar;
    @Expose
    private int level;
    /**
     * Money amounts are doubles, so sums can carry binary rounding, e.g. 0.1 + 0.2 gives
     * 0.30000000000000004; format before display.
     */
    @Expose
    private double monthIncome;
    @Expose
    private double monthProfit;
    @Expose
    private double monthReturn;
    @Expose
    private double monthReward;
    @Expose
    private String name;
    @Expose
    private double totalIncome;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Returns this class's own level field, so callers going through BaseRes see the level Gson
     * read here.
     */
    @Override
    public int getLevel() {
        return level;
    }

    /**
     * levelName is not declared in this class; the assignment writes the field inherited from
     * BaseRes, and no getter for it is defined here.
     */
    @Override
    public void setLevelName(String levelName){
        this.levelName = levelName;
    }

    public double getMonthIncome() {
        return monthIncome;
    }

    public void setMonthIncome(double monthIncome) {
        this.monthIncome = monthIncome;
    }

    public double getMonthProfit() {
        return monthProfit;
    }

    public void setMonthProfit(double monthProfit) {
        this.monthProfit = monthProfit;
    }

    public double getMonthReturn() {
        return monthReturn;
    }

    public void setMonthReturn(double monthReturn) {
        this.monthReturn = monthReturn;
    }

    public double getMonthReward() {
        return monthReward;
    }

    public void setMonthReward(double monthReward) {
        this.monthReward = monthReward;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(double totalIncome) {
        this.totalIncome = totalIncome;
    }
}
