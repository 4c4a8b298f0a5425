/*
 * Maps one day's sales from JSON: an amount, an achievement amount and the day as a raw string.
 * Both amounts are doubles, so sums of them can carry binary rounding error.
 */
package com.galdenia.newsale.netbean;

import com.google.gson.annotations.Expose;

public class SalesItem {
    @Expose
    private double amount;
    @Expose
    private double amountOfAchievement;
    @Expose
    private String day;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getAmountOfAchievement() {
        return amountOfAchievement;
    }

    public void setAmountOfAchievement(double amountOfAchievement) {
        this.amountOfAchievement = amountOfAchievement;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }
}
