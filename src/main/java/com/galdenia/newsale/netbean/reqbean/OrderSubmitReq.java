/*
 * Request body pairing a delivery address id with the SKUs to order, built in one step through
 * valueOf.
 */
package com.galdenia.newsale.netbean.reqbean;

import com.galdenia.newsale.netbean.Sku;

import java.util.List;

public class OrderSubmitReq {
    private List<Sku> prdList;
    private long addressId;

    /**
     * Stores the caller's list reference as is, so later changes to that list show up here; a null
     * list is accepted unchanged.
     */
    public static OrderSubmitReq valueOf(long addressId, List<Sku> prdList) {
        OrderSubmitReq req = new OrderSubmitReq();
        req.setAddressId(addressId);
        req.setPrdList(prdList);
        return req;
    }

    public List<Sku> getPrdList() {
        return prdList;
    }

    public void setPrdList(List<Sku> prdList) {
        this.prdList = prdList;
    }

    public long getAddressId() {
        return addressId;
    }

    public void setAddressId(long addressId) {
        this.addressId = addressId;
    }
}
