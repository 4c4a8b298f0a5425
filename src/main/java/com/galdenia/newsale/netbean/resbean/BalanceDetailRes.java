/*
 * Adds the balance, the deposit and this page's entries to the paging fields of BasePageRes. Both
 * amounts are doubles that stay 0 when the reply leaves them out, and list may be null.
 */
package com.galdenia.newsale.netbean.resbean;

import com.galdenia.library.network.BasePageRes;
import com.galdenia.newsale.netbean.BalanceDetailItem;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * One page of the balance statement, with the balance and the deposit.
 */
public class BalanceDetailRes extends BasePageRes {
    @Expose
    private double balance;
    @Expose
    private double deposit;
    @Expose
    private List<BalanceDetailItem> list;

    public double getBalance() {
        return balance;
    }

    public double getDeposit() {
        return deposit;
    }

    public List<BalanceDetailItem> getList() {
        return list;
    }
}
