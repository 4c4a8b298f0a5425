/*
 * Maps a discount entry from JSON: an amount and its description. amount is an int, so it only
 * holds whole numbers.
 */
package com.galdenia.newsale.netbean;

import com.google.gson.annotations.Expose;

public class PreferentialBean {
    @Expose
    private int amount;
    @Expose
    private String preferentialDesc;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getPreferentialDesc() {
        return preferentialDesc;
    }

    public void setPreferentialDesc(String preferentialDesc) {
        this.preferentialDesc = preferentialDesc;
    }
}
