/*
 * Response, extending BasePageRes, that carries a list of balance detail items and one goods
 * amount figure, both filled by Gson.
 */
package com.galdenia.newsale.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.galdenia.library.network.BasePageRes;
import com.galdenia.newsale.netbean.BalanceDetailItem;

import java.util.List;

public class GoodsAmountDetailRes extends BasePageRes {
    /**
     * Left null when the response omits it, so callers must check before iterating.
     */
    @Expose
    private List<BalanceDetailItem> list;
    @Expose
    private double goodsAmount;

    public double getGoodsAmount() {
        return goodsAmount;
    }

    public void setGoodsAmount(double goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public List<BalanceDetailItem> getList() {
        return list;
    }

    public void setList(List<BalanceDetailItem> list) {
        this.list = list;
    }
}
