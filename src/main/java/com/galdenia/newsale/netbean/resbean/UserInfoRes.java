/*
 * Response model for the account info request, which AccountApi.accountInfo returns; it adds the
 * seller's name, avatar, balances, description and total income to the common BaseRes fields. Each
 * field carries @Expose, which Gson honours only when built to skip unannotated fields. A key
 * missing from the JSON leaves a String field null and a double field at 0.0.
 */
package com.galdenia.newsale.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.galdenia.library.network.BaseRes;

public class UserInfoRes extends BaseRes{
//   20	name	String	N	姓名
//   21	avatar	String	N	头像
//   22	goodsAmount double	N	商品余额
//   23	balance	double	N	账户余额
//   24	saleDesc	String	N	零售商的描述
//   25	totalIncome	double	N	总收益
    @Expose
    private String avatar;
    /**
     * Money is held as double, so sums carry binary rounding; for example, 0.1 + 0.2 gives
     * 0.30000000000000004 until it is formatted.
     */
    @Expose
    private double balance;
    @Expose
    private double goodsAmount;
    @Expose
    private String name;
    @Expose
    private String saleDesc;
    @Expose
    private double totalIncome;

    /**
     * Can return null when the server sent no avatar, so check it before loading an image.
     */
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getGoodsAmount() {
        return goodsAmount;
    }

    public void setGoodsAmount(double goodsAmount) {
        this.goodsAmount = goodsAmount;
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

    public double getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(double totalIncome) {
        this.totalIncome = totalIncome;
    }
}
