/*
 * Response for the income page, holding avatar, name and the monthly income, profit, return and
 * reward figures, plus a running total, sales figures, a sales description and two lists of sales
 * items and SKUs. It is a plain holder: every getter returns its field and every setter replaces
 * it, with no derived values and no checks. None of its fields carry @Expose.
 */
package com.galdenia.newsale.netbean.resbean;

import com.galdenia.library.network.BaseRes;
import com.galdenia.newsale.netbean.SalesItem;
import com.galdenia.newsale.netbean.SkuBean;

import java.util.List;

public class IncomeRes extends BaseRes {
    private String avatar;
    /**
     * Amounts are doubles, so values such as 0.1 + 0.2 come out as 0.30000000000000004 and need
     * rounding before display.
     */
    private double monthIncome;
    private double monthProfit;
    private double monthReturn;
    private double monthReward;
    private String name;
    private String saleDesc;
    /**
     * Both sales figures are stored exactly as received; nothing here relates them to each other
     * or to the income amounts.
     */
    private double salesOfAchievement;
    private double salesOfMonth;
    private double totalIncome;
    /**
     * Both lists are held by reference and stay null when absent, so iterating code needs its own
     * null check.
     */
    private List<SalesItem> list;
    private List<SkuBean> skuList;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    public String getSaleDesc() {
        return saleDesc;
    }

    public void setSaleDesc(String saleDesc) {
        this.saleDesc = saleDesc;
    }

    public double getSalesOfAchievement() {
        return salesOfAchievement;
    }

    public void setSalesOfAchievement(double salesOfAchievement) {
        this.salesOfAchievement = salesOfAchievement;
    }

    public double getSalesOfMonth() {
        return salesOfMonth;
    }

    public void setSalesOfMonth(double salesOfMonth) {
        this.salesOfMonth = salesOfMonth;
    }

    public double getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(double totalIncome) {
        this.totalIncome = totalIncome;
    }

    public List<SalesItem> getList() {
        return list;
    }

    /**
     * Replaces the reference rather than copying, so the caller's list and this bean share
     * elements afterwards.
     */
    public void setList(List<SalesItem> list) {
        this.list = list;
    }

    public List<SkuBean> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<SkuBean> skuList) {
        this.skuList = skuList;
    }
}
