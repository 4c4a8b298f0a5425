/*
 * Pairs each logistics kind with a display label and the integer code sent in product requests.
 */
package com.galdenia.newsale.views.order.entity;

public enum LogisticsType {
    //直邮
    DirectMail("直邮商品",3),
    //保税仓
    BondedWarehouse("保税仓商品",1);
    public int requestType;
    public String name;

    LogisticsType(String name,int requestType) {
        this.requestType = requestType;
        this.name = name;
    }
}
