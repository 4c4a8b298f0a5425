package com.galdenia.newsale.netbean.reqbean;

import com.galdenia.newsale.netbean.Sku;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * The SKUs and counts of a cart or a purchase, sent as a JSON body to price them before an order
 * (the same list OrderSubmitReq sends).
 */
public class OrderBaseInfoReq {
    @Expose
    private List<Sku> prdList;

    public static OrderBaseInfoReq valueOf(List<Sku> prdList) {
        OrderBaseInfoReq req = new OrderBaseInfoReq();
        req.prdList = prdList;
        return req;
    }
}
