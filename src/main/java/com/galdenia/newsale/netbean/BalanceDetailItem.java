/*
 * Holds one statement entry: the amount as a double and the time, tsno, type and status as text.
 * Gson fills it from server data, or the constructor sets all five fields at once, and the getters
 * only read them back.
 */
package com.galdenia.newsale.netbean;

import com.google.gson.annotations.Expose;

/**
 * One entry of the balance or goods-amount statement.
 */
public class BalanceDetailItem {
    @Expose
    private double amount;
    @Expose
    private String createdTime;
    @Expose
    private String tsno;
    @Expose
    private String typeDesc;
    @Expose
    private String statusDesc;

    public BalanceDetailItem(double amount, String createdTime, String tsno, String typeDesc, String statusDesc) {
        this.amount = amount;
        this.createdTime = createdTime;
        this.tsno = tsno;
        this.typeDesc = typeDesc;
        this.statusDesc = statusDesc;
    }

    public double getAmount() {
        return amount;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getTsno() {
        return tsno;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public String getStatusDesc() {
        return statusDesc;
    }
}
