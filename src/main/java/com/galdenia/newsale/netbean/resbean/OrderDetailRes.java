/*
 * Read-only reply for one order, filled by Gson. The amounts are floats, and this class does not
 * check that productAmount, freight and tax add up to orderAmount. Each prdList entry is an
 * OrderSkuBean, which order screens can turn into an OrderCommodityItem.
 */
package com.galdenia.newsale.netbean.resbean;

import com.galdenia.library.network.BaseRes;
import com.galdenia.newsale.netbean.Address;
import com.galdenia.newsale.netbean.OrderSkuBean;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * One order: its kind (1 retail, else material), its status code (1, 2 to ship; 3 to receive; 4, 5
 * done), receiver, amounts and lines.
 */
public class OrderDetailRes extends BaseRes {
    @Expose
    private String orderCode;
    /**
     * Only 1 means retail. Any other value, including 0 when the key is missing, counts as
     * material.
     */
    @Expose
    private int specialClassification;
    /**
     * Two codes share each of two states: 1 and 2 both mean to ship, and 4 and 5 both mean done. A
     * check for either of those states must test both codes.
     */
    @Expose
    private int status;
    @Expose
    private String statusDes;
    @Expose
    private Address receiverInfo;
    @Expose
    private String createTime;
    @Expose
    private float orderAmount;
    @Expose
    private float productAmount;
    @Expose
    private float freight;
    @Expose
    private float tax;
    @Expose
    private List<OrderSkuBean> prdList;

    public String getOrderCode() {
        return orderCode;
    }

    public int getSpecialClassification() {
        return specialClassification;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusDes() {
        return statusDes;
    }

    public Address getReceiverInfo() {
        return receiverInfo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public float getOrderAmount() {
        return orderAmount;
    }

    public float getProductAmount() {
        return productAmount;
    }

    public float getFreight() {
        return freight;
    }

    public float getTax() {
        return tax;
    }

    public List<OrderSkuBean> getPrdList() {
        return prdList;
    }
}
